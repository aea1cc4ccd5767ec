/*
 * Checks that stat calls reach the TyrantDB log and that the Welvevex ad plugin reports its events
 * to Unity. Both tests read results only from tagged log lines.
 */
package com.solberen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvevex.plugins.WelvevexPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StatAndAdsTest extends ActivityTest {

	@Test
	public void statSetsUserServerAndLevel() {
		activity.U3dStat(SDK_TYPE_STAT_LOGIN_SERVER, "{\"serverId\":\"s1\",\"loginId\":\"u1\",\"roleName\":\"Kim\",\"roleLevel\":3}");
		activity.U3dStat(SDK_TYPE_STAT_ROLE_LEVELUP, "{\"serverId\":\"s1\",\"loginId\":\"u1\",\"roleName\":\"Kim\",\"roleLevel\":4}");
		activity.U3dStat(SDK_TYPE_STAT_ROLE_LEVELUP, "{\"roleLevel\":5}");
		// The first two TyrantDB lines are skipped. The rest must be exactly these three, so the
		// last call, holding only roleLevel, adds no line.
		assertEquals("[setUser u1 TGTTypeRegistered TGTSexUnknown 0 Kim, setServer s1, setLevel 4]",
				logs("TyrantDB").subList(2, logs("TyrantDB").size()).toString());
	}

	@Test
	public void videoAdsAnswerWelvevexManager() {
		WelvevexPlugin ads = WelvevexPlugin.instance();
		ads.loadAd("video");
		// Before init, loadAd reports onNotReady with "not initialised" and no video is available.
		assertFalse(ads.isVideoAvailable("video"));
		ads.init("dev-key", "google", true);
		ads.setDebugModel(true);
		assertTrue(ads.isVideoAvailable("video"));
		ads.loadAd("video");
		ads.playAd("video");
		ads.playAd("rewardedVideo");
		// Playing banner sends no event: the expected list ends with the rewardedVideo play.
		ads.playAd("banner");
		List<String> events = new ArrayList<>();
		for (String message : logs("Unity")) {
			// Strips the prefix to compare bare JSON. Any other Unity-tag line would stay whole
			// and fail the equality.
			events.add(message.replace("WelvevexManager onEvent ", ""));
		}
		assertEquals(List.of("{\"zoneId\":\"video\",\"action\":\"loadAd\",\"method\":\"onNotReady\",\"msg\":\"not initialised\"}",
				"{\"zoneId\":\"video\",\"action\":\"loadAd\",\"method\":\"onIsReady\"}",
				"{\"zoneId\":\"video\",\"action\":\"playAd\",\"method\":\"onPlayFinish\"}",
				"{\"zoneId\":\"rewardedVideo\",\"action\":\"playAd\",\"method\":\"onPlayFinish\"}"), events);
		assertTrue(logs("VideoSdk").contains("setDebugModel true"));
	}
}
