/*
 * Stand-in for the AJB game SDK's GameInterface: the dy id (the AJB user id) of the authorized
 * user, which a test or the example sets in dyId.
 */
package com.ajb.ajb_game_sdk_lib.api;

import android.content.Context;

public class GameInterface {
    /** The AJB account this stand-in answers with; 0 means no user. */
    public static int dyId = 10001;

    public static int getDyId(Context context) {
        return dyId;
    }
}
