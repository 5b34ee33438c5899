/*
 * Stand-in for the AJB game SDK's SdkConfig: the request code of the authorization screen and the
 * result codes it finishes with.
 */
package com.ajb.ajb_game_sdk_lib.constant;

public class SdkConfig {
    public static final int GAME_AUTHORIZATION_REQUEST = 4001;
    public static final int GAME_AUTHORIZATION_RESULT_SUCCESS = 4101;
    public static final int GAME_SECONDARY_AUTHORIZATION_RESULT_SUCCESS = 4102;
    public static final int GAME_AUTHORIZATION_RESULT_FAIL = 4103;
}
