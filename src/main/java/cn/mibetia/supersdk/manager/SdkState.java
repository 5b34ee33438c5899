package cn.mibetia.supersdk.manager;

/**
 * The step the SDK's own UI is at.
 */
public enum SdkState {
    LOGIN
}
