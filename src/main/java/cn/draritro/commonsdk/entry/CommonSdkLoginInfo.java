package cn.draritro.commonsdk.entry;

/**
 * Handed to a channel's login and switch account; it carries nothing yet.
 */
public class CommonSdkLoginInfo {
}
