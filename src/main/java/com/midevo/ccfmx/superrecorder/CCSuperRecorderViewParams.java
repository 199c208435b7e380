/*
 * Holds app-supplied bitmaps for the recorder screen's mask, rings, buttons and background pieces
 * in static fields, and wraps each one in a Drawable on request. Callers first construct an
 * instance so a Context is stored statically, then hand bitmaps to the static setters, then ask
 * the matching getters for drawables, which read resources from that stored Context. Each bitmap
 * getter either returns one lazily cached Drawable or, when asked to recreate, a fresh one. A few
 * helpers also build a state-dependent text color, a rounded translucent background and a
 * pressed-aware selector for the delete-last-part button.
 */
package com.midevo.ccfmx.superrecorder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

public class CCSuperRecorderViewParams {
    /**
     * Shared by every instance and every static getter; each constructor call overwrites it, so
     * the Context of the most recent construction is the one used. It is null until the first
     * construction, so any bitmap getter called before then fails with a NullPointerException at
     * context.getResources().
     */
    private static Context context;
    
    /**
     * The instance keeps no state of its own; constructing it only writes the static Context.
     */
    public CCSuperRecorderViewParams(Context context) {
        CCSuperRecorderViewParams.context = context;
    }
    
    /**
     * Public, so it can also be assigned directly; the setter below does nothing more than that
     * assignment.
     */
    public static Bitmap recordMaskBottomBitmap = null;
    /**
     * Lazily filled cache for the non-recreating getter; the setter does not clear it.
     */
    private static Drawable recordMaskBottomDrawable = null;
    public static void setRecordMaskBottomBitmap(Bitmap bitmap) {
        recordMaskBottomBitmap = bitmap;
    }
    /**
     * With reCreate true, a new BitmapDrawable is built on every call and never stored, so the
     * caller gets an instance no one else holds. With false, the first call builds and stores one,
     * and every later call returns that same object. The null check is on the cached drawable, not
     * on the bitmap. If the first cached call happens before the setter, or the bitmap is replaced
     * later, the cache keeps wrapping the older bitmap (possibly null); pass true to get a
     * drawable that wraps the current bitmap.
     */
    public static Drawable getRecordMaskBottomDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordMaskBottomBitmap);
        } else {
            if (recordMaskBottomDrawable == null) {
                recordMaskBottomDrawable = new BitmapDrawable(context.getResources(), recordMaskBottomBitmap);
            }
            return recordMaskBottomDrawable;
        }
    }
    
    public static Bitmap recordRingGrayBitmap = null;
    private static Drawable recordRingGrayDrawable = null;
    public static void setRecordRingGrayBitmap(Bitmap bitmap) {
        recordRingGrayBitmap = bitmap;
    }
    /**
     * Same cache-or-recreate rule as the mask getter above. A cached instance handed to several
     * views is one shared object, so use true where each view needs its own drawable.
     */
    public static Drawable getRecordRingGrayDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordRingGrayBitmap);
        } else {
            if (recordRingGrayDrawable == null) {
                recordRingGrayDrawable = new BitmapDrawable(context.getResources(), recordRingGrayBitmap);
            }
            return recordRingGrayDrawable;
        }
    }
    
    public static Bitmap recordRingLightBitmap = null;
    private static Drawable recordRingLightDrawable = null;
    public static void setRecordRingLightBitmap(Bitmap bitmap) {
        recordRingLightBitmap = bitmap;
    }
    /**
     * Built only from the light ring bitmap; the gray ring has its own independent cache.
     */
    public static Drawable getRecordRingLightDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordRingLightBitmap);
        } else {
            if (recordRingLightDrawable == null) {
                recordRingLightDrawable = new BitmapDrawable(context.getResources(), recordRingLightBitmap);
            }
            return recordRingLightDrawable;
        }
    }
    
    public static Bitmap startRecordBitmap = null;
    private static Drawable startRecordDrawable = null;
    public static void setStartRecordBitmap(Bitmap bitmap) {
        startRecordBitmap = bitmap;
    }
    /**
     * Follows the same rule: the start drawable is cached on first use unless reCreate is true.
     */
    public static Drawable getStartRecordDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), startRecordBitmap);
        } else {
            if (startRecordDrawable == null) {
                startRecordDrawable = new BitmapDrawable(context.getResources(), startRecordBitmap);
            }
            return startRecordDrawable;
        }
    }
    
    public static Bitmap pauseRecordBitmap = null;
    private static Drawable pauseRecordDrawable = null;
    public static void setPauseRecordBitmap(Bitmap bitmap) {
        pauseRecordBitmap = bitmap;
    }
    /**
     * The pause image has a separate cache from the start image, so swapping one bitmap never
     * affects the other's drawable.
     */
    public static Drawable getPauseRecordDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), pauseRecordBitmap);
        } else {
            if (pauseRecordDrawable == null) {
                pauseRecordDrawable = new BitmapDrawable(context.getResources(), pauseRecordBitmap);
            }
            return pauseRecordDrawable;
        }
    }
    
    public static Bitmap torchOpenBitmap = null;
    private static Drawable torchOpenDrawable = null;
    public static void setTorchOpenBitmap(Bitmap bitmap) {
        torchOpenBitmap = bitmap;
    }
    /**
     * Each torch image (open, open hover, close, close hover, disabled) has its own bitmap and
     * cache slot. None of these getters combines them into a state list, so callers choose between
     * them.
     */
    public static Drawable getTorchOpenDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), torchOpenBitmap);
        } else {
            if (torchOpenDrawable == null) {
                torchOpenDrawable = new BitmapDrawable(context.getResources(), torchOpenBitmap);
            }
            return torchOpenDrawable;
        }
    }
    
    public static Bitmap torchOpenHoverBitmap = null;
    private static Drawable torchOpenHoverDrawable = null;
    public static void setTorchOpenHoverBitmap(Bitmap bitmap) {
        torchOpenHoverBitmap = bitmap;
    }
    /**
     * Hover variant of the torch open image, cached on its own.
     */
    public static Drawable getTorchOpenHoverDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), torchOpenHoverBitmap);
        } else {
            if (torchOpenHoverDrawable == null) {
                torchOpenHoverDrawable = new BitmapDrawable(context.getResources(), torchOpenHoverBitmap);
            }
            return torchOpenHoverDrawable;
        }
    }
    
    public static Bitmap torchCloseBitmap = null;
    private static Drawable torchCloseDrawable = null;
    public static void setTorchCloseBitmap(Bitmap bitmap) {
        torchCloseBitmap = bitmap;
    }
    /**
     * Cached once unless reCreate is true, like the other torch getters.
     */
    public static Drawable getTorchCloseDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), torchCloseBitmap);
        } else {
            if (torchCloseDrawable == null) {
                torchCloseDrawable = new BitmapDrawable(context.getResources(), torchCloseBitmap);
            }
            return torchCloseDrawable;
        }
    }
    
    public static Bitmap torchCloseHoverBitmap = null;
    private static Drawable torchCloseHoverDrawable = null;
    public static void setTorchCloseHoverBitmap(Bitmap bitmap) {
        torchCloseHoverBitmap = bitmap;
    }
    /**
     * Hover variant for the closed torch; its cache is independent of the normal closed image.
     */
    public static Drawable getTorchCloseHoverDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), torchCloseHoverBitmap);
        } else {
            if (torchCloseHoverDrawable == null) {
                torchCloseHoverDrawable = new BitmapDrawable(context.getResources(), torchCloseHoverBitmap);
            }
            return torchCloseHoverDrawable;
        }
    }
    
    public static Bitmap torchDisableBitmap = null;
    private static Drawable torchDisableDrawable = null;
    public static void setTorchDisableBitmap(Bitmap bitmap) {
        torchDisableBitmap = bitmap;
    }
    /**
     * Disabled torch image; nothing here ties it to the enabled state, so callers must pick it
     * themselves.
     */
    public static Drawable getTorchDisableDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), torchDisableBitmap);
        } else {
            if (torchDisableDrawable == null) {
                torchDisableDrawable = new BitmapDrawable(context.getResources(), torchDisableBitmap);
            }
            return torchDisableDrawable;
        }
    }
    
    public static Bitmap switchCameraBitmap = null;
    private static Drawable switchCameraDrawable = null;
    public static void setSwitchCameraBitmap(Bitmap bitmap) {
        switchCameraBitmap = bitmap;
    }
    /**
     * Normal switch camera image; its hover counterpart follows below with a separate cache.
     */
    public static Drawable getSwitchCameraDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), switchCameraBitmap);
        } else {
            if (switchCameraDrawable == null) {
                switchCameraDrawable = new BitmapDrawable(context.getResources(), switchCameraBitmap);
            }
            return switchCameraDrawable;
        }
    }
    
    public static Bitmap switchCameraHoverBitmap = null;
    private static Drawable switchCameraHoverDrawable = null;
    public static void setSwitchCameraHoverBitmap(Bitmap bitmap) {
        switchCameraHoverBitmap = bitmap;
    }
    /**
     * Hover image for switching cameras, using the same lazy cache rule.
     */
    public static Drawable getSwitchCameraHoverDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), switchCameraHoverBitmap);
        } else {
            if (switchCameraHoverDrawable == null) {
                switchCameraHoverDrawable = new BitmapDrawable(context.getResources(), switchCameraHoverBitmap);
            }
            return switchCameraHoverDrawable;
        }
    }
    
    public static Bitmap recordLeftBGBitmap = null;
    private static Drawable recordLeftBGDrawable = null;
    public static void setRecordLeftBGBitmap(Bitmap bitmap) {
        recordLeftBGBitmap = bitmap;
    }
    /**
     * One of three background pieces (left, middle, right), each wrapped and cached independently
     * from its own bitmap.
     */
    public static Drawable getRecordLeftBGDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordLeftBGBitmap);
        } else {
            if (recordLeftBGDrawable == null) {
                recordLeftBGDrawable = new BitmapDrawable(context.getResources(), recordLeftBGBitmap);
            }
            return recordLeftBGDrawable;
        }
    }
    
    public static Bitmap recordMidBGBitmap = null;
    private static Drawable recordMidBGDrawable = null;
    public static void setRecordMidBGBitmap(Bitmap bitmap) {
        recordMidBGBitmap = bitmap;
    }
    /**
     * Middle background piece; a cached instance shared across views is a single Drawable object.
     */
    public static Drawable getRecordMidBGDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordMidBGBitmap);
        } else {
            if (recordMidBGDrawable == null) {
                recordMidBGDrawable = new BitmapDrawable(context.getResources(), recordMidBGBitmap);
            }
            return recordMidBGDrawable;
        }
    }
    
    public static Bitmap recordRightBGBitmap = null;
    private static Drawable recordRightBGDrawable = null;
    public static void setRecordRightBGBitmap(Bitmap bitmap) {
        recordRightBGBitmap = bitmap;
    }
    /**
     * Right background piece, built the same way as the left and middle ones.
     */
    public static Drawable getRecordRightBGDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), recordRightBGBitmap);
        } else {
            if (recordRightBGDrawable == null) {
                recordRightBGDrawable = new BitmapDrawable(context.getResources(), recordRightBGBitmap);
            }
            return recordRightBGDrawable;
        }
    }
    
    public static Bitmap confirmBitmap = null;
    private static Drawable confirmDrawable = null;
    public static void setConfirmBitmap(Bitmap bitmap) {
        confirmBitmap = bitmap;
    }
    /**
     * Normal confirm image; the disabled and hover images have separate bitmaps and caches.
     */
    public static Drawable getConfirmDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), confirmBitmap);
        } else {
            if (confirmDrawable == null) {
                confirmDrawable = new BitmapDrawable(context.getResources(), confirmBitmap);
            }
            return confirmDrawable;
        }
    }
    
    public static Bitmap confirmDisableBitmap = null;
    private static Drawable confirmDisableDrawable = null;
    public static void setConfirmDisableBitmap(Bitmap bitmap) {
        confirmDisableBitmap = bitmap;
    }
    /**
     * Disabled confirm image, cached on first non-recreating call.
     */
    public static Drawable getConfirmDisableDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), confirmDisableBitmap);
        } else {
            if (confirmDisableDrawable == null) {
                confirmDisableDrawable = new BitmapDrawable(context.getResources(), confirmDisableBitmap);
            }
            return confirmDisableDrawable;
        }
    }
    
    public static Bitmap confirmHoverBitmap = null;
    private static Drawable confirmHoverDrawable = null;
    public static void setConfirmHoverBitmap(Bitmap bitmap) {
        confirmHoverBitmap = bitmap;
    }
    /**
     * Hover image for confirm; unlike the delete-last-part images, no selector below combines it
     * with the normal image.
     */
    public static Drawable getConfirmHoverDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), confirmHoverBitmap);
        } else {
            if (confirmHoverDrawable == null) {
                confirmHoverDrawable = new BitmapDrawable(context.getResources(), confirmHoverBitmap);
            }
            return confirmHoverDrawable;
        }
    }
    
    public static Bitmap deleteLastPartBitmap = null;
    private static Drawable deleteLastPartDrawable = null;
    public static void setDeleteLastPartBitmap(Bitmap bitmap) {
        deleteLastPartBitmap = bitmap;
    }
    /**
     * Static getter for the plain image. The no-argument instance method of the same name further
     * down returns a pressed-aware selector instead.
     */
    public static Drawable getDeleteLastPartDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), deleteLastPartBitmap);
        } else {
            if (deleteLastPartDrawable == null) {
                deleteLastPartDrawable = new BitmapDrawable(context.getResources(), deleteLastPartBitmap);
            }
            return deleteLastPartDrawable;
        }
    }
    
    public static Bitmap deleteLastPartDisableBitmap = null;
    private static Drawable deleteLastPartDisableDrawable = null;
    public static void setDeleteLastPartDisableBitmap(Bitmap bitmap) {
        deleteLastPartDisableBitmap = bitmap;
    }
    /**
     * Disabled delete-last-part image; the selector below does not include it, so a disabled look
     * has to be applied separately.
     */
    public static Drawable getDeleteLastPartDisableDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), deleteLastPartDisableBitmap);
        } else {
            if (deleteLastPartDisableDrawable == null) {
                deleteLastPartDisableDrawable = new BitmapDrawable(context.getResources(), deleteLastPartDisableBitmap);
            }
            return deleteLastPartDisableDrawable;
        }
    }
    
    public static Bitmap deleteLastPartHoverBitmap = null;
    private static Drawable deleteLastPartHoverDrawable = null;
    public static void setDeleteLastPartHoverBitmap(Bitmap bitmap) {
        deleteLastPartHoverBitmap = bitmap;
    }
    /**
     * Used by the selector below for the pressed state, via the cached instance.
     */
    public static Drawable getDeleteLastPartHoverDrawable(boolean reCreate) {
        if(reCreate) {
            return new BitmapDrawable(context.getResources(), deleteLastPartHoverBitmap);
        } else {
            if (deleteLastPartHoverDrawable == null) {
                deleteLastPartHoverDrawable = new BitmapDrawable(context.getResources(), deleteLastPartHoverBitmap);
            }
            return deleteLastPartHoverDrawable;
        }
    }
    
    /**
     * Builds the speed-option text color: translucent for focused, checked, pressed or selected,
     * and white otherwise. ColorStateList returns the color of the first state spec that matches
     * the view's current state, in array order.
     */
    public static ColorStateList getRecordSpeedRadioButtonTextColorColorStateList() {
        // Entries pair with the states array by index, so both arrays must keep the same length
        // and order; the first four share one color with alpha 0x7f.
        int[] colors = new int[] { Color.parseColor("#7f000000"), Color.parseColor("#7f000000"), Color.parseColor("#7f000000"), Color.parseColor("#7f000000"), Color.WHITE };
        int[][] states = new int[5][];
        states[0] = new int[] { android.R.attr.state_focused };
        states[1] = new int[] { android.R.attr.state_checked };
        states[2] = new int[] { android.R.attr.state_pressed };
        states[3] = new int[] { android.R.attr.state_selected };
        // An empty spec matches every state, so it must stay last; placed earlier, it would shadow
        // the specs after it.
        states[4] = new int[] { };
        
        return new ColorStateList(states, colors);
    }
    
    /**
     * Uses the Context passed in, not the static field, so it works even before any instance is
     * constructed, and it returns a new drawable on every call.
     */
    public static GradientDrawable getGrayRectBGDrawable(Context context) {
        GradientDrawable gd = new GradientDrawable();
        // Converts 30 dp to pixels for the current screen and truncates toward zero, e.g. density
        // 2.0 gives 60 px and density 2.625 gives 78.75, cast to 78.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        gd.setCornerRadius(px);
        gd.setColor(Color.parseColor("#7f000000"));
        
        return gd;
    }
    
    /**
     * Builds a new selector on every call, but fills it with the shared cached drawables, so every
     * selector made here holds the same two Drawable objects. These come from the static Context,
     * whichever instance calls this.
     */
    public StateListDrawable getDeleteLastPartDrawable() {
        StateListDrawable bg = new StateListDrawable();
        // The pressed spec must be added before the empty one, because the empty spec matches
        // every state and the selector uses the first match.
        bg.addState(new int[] { android.R.attr.state_pressed },
                getDeleteLastPartHoverDrawable(false));
        bg.addState(new int[] { },
                getDeleteLastPartDrawable(false));
        return bg;
    }
    
}
