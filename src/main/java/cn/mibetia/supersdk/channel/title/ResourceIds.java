/*
 * Holds the login screen's layout and view ids in static fields of nested classes, filled by
 * loadIds. Every field is 0 until loadIds runs, and Resources.getIdentifier also returns 0 for a
 * name the package lacks. Callers must therefore call loadIds with a Context first and treat 0 as
 * missing.
 */
package cn.mibetia.supersdk.channel.title;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIds {
    // resolves resource ids by name from the host package at runtime
    public static void loadIds(Context app) {
        Resources resources = app.getResources();
        // Uses the calling app's package name, so the resources must be packaged into the host app
        // under exactly these names.
        String pkg = app.getPackageName();

        Layout.loginLayout = resources.getIdentifier("ewan_supersdk_login_activity", "layout", pkg);

        Id.usernameInput = resources.getIdentifier("ewan_supersdk_activity_login_username_et", "id", pkg);
        Id.passwordInput = resources.getIdentifier("ewan_supersdk_activity_login_pwd_et", "id", pkg);
        Id.leftButton = resources.getIdentifier("ewan_supersdk_activity_login_left_btn", "id", pkg);
        Id.centerButton = resources.getIdentifier("ewan_supersdk_activity_login_center_btn", "id", pkg);
        Id.rightButton = resources.getIdentifier("ewan_supersdk_activity_login_right_btn", "id", pkg);
        Id.bottomLogo = resources.getIdentifier("ewan_supersdk_activity_login_bottom_logo_iv", "id", pkg);
        Id.switchAccountButton = resources.getIdentifier("button_switchaccount", "id", pkg);
        Id.sdkVersionText = resources.getIdentifier("ewan_supersdk_activity_sdkversion", "id", pkg);
    }

    public static final class Attr {
    }

    /**
     * Ids of the login views; each is 0 until loadIds sets it.
     */
    public static final class Id {
        public static int usernameInput;
        public static int passwordInput;
        public static int leftButton;
        public static int centerButton;
        public static int rightButton;
        public static int bottomLogo;
        public static int switchAccountButton;
        public static int sdkVersionText;
    }

    public static final class Layout {
        public static int loginLayout;
    }

    public static final class Style {
    }

    public static final class Anim {
    }

    public static final class StringRes {
    }
}
