/*
 * Declares each action a platform back end can answer, and gives every one a default body so an
 * implementation overrides only what its platform offers. Actions that answer at once return text
 * to their caller; for example, PaymentManager.purchase passes purchase's return value on. Actions
 * that answer later get an ActionListener, to be called with an action type and JSON data. The
 * hooks from destroy onward carry no game data, and some take the same argument types as
 * Activity's onActivityResult, onNewIntent, onSaveInstanceState and onWindowFocusChanged.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import org.json.JSONObject;

/**
 * The platform back end that the game hands to GameAPI.setup (or that the game config's sdk_name
 * names): GameAPI routes each action to it. Data is null when the game sent none. An action a
 * platform does not offer returns "" and does nothing.
 */
public interface PlatformService {
	default void setup(Activity parent, ActionListener listener) {
	}

	default void setCurrentActivity(Activity activity) {
	}

	/**
	 * PaymentManager marks a purchase as open before it calls this, and it clears the mark only
	 * inside the listener it passes in. An override must therefore call that listener once the
	 * purchase ends, or PaymentManager.onExit keeps reporting an open purchase. The default never
	 * calls it.
	 */
	default String purchase(StoreItem item, ActionListener listener) {
		return "";
	}

	default String consumePurchase(JSONObject data) {
		return "";
	}

	default String login(JSONObject data, ActionListener listener) {
		return "";
	}

	default String onExit(JSONObject data, ActionListener listener) {
		return "";
	}

	default String onOperateToolbar(JSONObject data) {
		return "";
	}

	default String checkPay(JSONObject data, ActionListener listener) {
		return "";
	}

	default String enterPlatform(JSONObject data) {
		return "";
	}

	default String bindAccount(JSONObject data, ActionListener listener) {
		return "";
	}

	default void postFeed(JSONObject data, ActionListener listener) {
	}

	default void updateUserInfo(JSONObject data) {
	}

	default String antiAddict(JSONObject data, ActionListener listener) {
		return "";
	}

	default void getFriend(JSONObject data) {
	}

	default void logout(JSONObject data, ActionListener listener) {
	}

	default String contactGM(JSONObject data, ActionListener listener) {
		return "";
	}

	default void getMyInfo(JSONObject data) {
	}

	default void loginWithMultiChannel(JSONObject data, ActionListener listener) {
	}

	default void onServerLoginReturn(JSONObject data) {
	}

	default String onExitDown(JSONObject data, ActionListener listener) {
		return "";
	}

	default void inviteFriend(JSONObject data, ActionListener listener) {
	}

	default String getLocaleName() {
		return "";
	}

	default String openURLWithBrowser(JSONObject data, ActionListener listener) {
		return "";
	}

	default void setLanguage(JSONObject data, ActionListener listener) {
	}

	default String getLanguage() {
		return "";
	}

	default void removeWebView() {
	}

	default String getPlatformCustomChannelId() {
		return "";
	}

	default String openUrlInApp(JSONObject data, ActionListener listener) {
		return "";
	}

	default void showFloatBall(JSONObject data) {
	}

	default String gameLoginCallback(JSONObject data) {
		return "";
	}

	default String getCVersion() {
		return "";
	}

	default String getRayUserLvUp(JSONObject data) {
		return "";
	}

	default String getRayNoviceGuideStart() {
		return "";
	}

	default String getRayNoviceGuideEnd() {
		return "";
	}

	default void showLoginCallback(JSONObject data) {
	}

	default void quickLoginCallback(JSONObject data) {
	}

	default void facebookLoginCallback(JSONObject data) {
	}

	default void quickLogin(JSONObject data, ActionListener listener) {
	}

	default void showOfferWall(JSONObject data, ActionListener listener) {
	}

	default void showCustomPanel(JSONObject data, ActionListener listener) {
	}

	default void showLine(JSONObject data, ActionListener listener) {
	}

	default String getAndroidOSVersion(JSONObject data, ActionListener listener) {
		return "";
	}

	default void onSettingWindowOpen() {
	}

	default void onSettingWindowClose() {
	}

	default void forceUpdateApp(JSONObject data, ActionListener listener) {
	}

	default void destroy() {
	}

	default void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	default void onGamePause() {
	}

	default void onGameResume() {
	}

	default void onGameStart() {
	}

	default void onGameRestart() {
	}

	default void onGameStop() {
	}

	default void onGameNewIntent(Intent intent) {
	}

	default void onSaveInstanceState(Bundle bundle) {
	}

	default void onWindowFocusChanged(boolean hasFocus) {
	}
}
