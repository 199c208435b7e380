/*
 * Tests the static drawables and colours that CCSuperRecorderViewParams builds for the recorder's
 * buttons. Bitmaps go in through static setters, so they are shared between tests. Each drawable
 * getter that takes a boolean returns a cached drawable when passed false and builds a new one
 * when passed true. The xhdpi qualifier sets display density to 2, so dp sizes map to known pixel
 * counts.
 */
package com.midevo.ccfmx.superrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CCSuperRecorderViewParamsTest {
    /**
     * Black with alpha 0x7f, which is 127 out of 255.
     */
    private static final int HALF_BLACK = 0x7f000000;
    private Activity activity;
    private CCSuperRecorderViewParams params;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        params = new CCSuperRecorderViewParams(activity);
    }

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void drawableIsCachedUntilReCreateIsAsked() {
        Bitmap first = bitmap();
        Bitmap second = bitmap();
        CCSuperRecorderViewParams.setStartRecordBitmap(first);
        BitmapDrawable cached = (BitmapDrawable) CCSuperRecorderViewParams.getStartRecordDrawable(false);
        // Setting a new bitmap does not change the drawable already cached. Only a call with
        // reCreate set to true picks it up.
        CCSuperRecorderViewParams.setStartRecordBitmap(second);
        BitmapDrawable fresh = (BitmapDrawable) CCSuperRecorderViewParams.getStartRecordDrawable(true);

        assertSame(first, cached.getBitmap());
        assertSame(cached, CCSuperRecorderViewParams.getStartRecordDrawable(false));
        assertSame(second, fresh.getBitmap());
        // Two calls with true return two different objects.
        assertNotSame(fresh, CCSuperRecorderViewParams.getStartRecordDrawable(true));
    }

    @Test
    public void speedTextIsHalfBlackWhenMarkedAndWhiteOtherwise() {
        ColorStateList colors = CCSuperRecorderViewParams.getRecordSpeedRadioButtonTextColorColorStateList();
        int[] marked = { android.R.attr.state_focused, android.R.attr.state_checked,
                android.R.attr.state_pressed, android.R.attr.state_selected };
        for (int state : marked) {
            assertEquals(HALF_BLACK, colors.getColorForState(new int[] { state }, 0));
        }
        // The enabled state has none of the marked states, so it gets white.
        assertEquals(Color.WHITE, colors.getColorForState(new int[] { android.R.attr.state_enabled }, 0));
    }

    @Test
    public void grayBackgroundHasThirtyDpCorners() {
        GradientDrawable background = CCSuperRecorderViewParams.getGrayRectBGDrawable(activity);
        // 30 dp × density 2 = 60 px.
        assertEquals(60f, background.getCornerRadius(), 0f);
        assertEquals(HALF_BLACK, background.getColor().getDefaultColor());
    }

    @Test
    public void deleteLastPartShowsHoverOnlyWhenPressed() {
        CCSuperRecorderViewParams.setDeleteLastPartBitmap(bitmap());
        CCSuperRecorderViewParams.setDeleteLastPartHoverBitmap(bitmap());
        StateListDrawable button = params.getDeleteLastPartDrawable();

        button.setState(new int[] { android.R.attr.state_pressed });
        // The state list holds the same cached instances that the getters return when passed
        // false, so identity checks work.
        assertSame(CCSuperRecorderViewParams.getDeleteLastPartHoverDrawable(false), button.getCurrent());
        button.setState(new int[] { android.R.attr.state_enabled });
        assertSame(CCSuperRecorderViewParams.getDeleteLastPartDrawable(false), button.getCurrent());
    }
}
