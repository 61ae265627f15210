/* Stand-in for D4AD, the game's link to an ad and offer-wall points service, which is not rebuilt: it shows no ad, and its
 * points answer unpaid (credit 0) until a test's own call sets credit. */
package Game.RedGreen.Tgdzz;

import android.app.Activity;
import android.widget.LinearLayout;

public class D4AD {
	public static int credit = 0;

	public D4AD(Activity activity) {
	}

	public static void initAD(Activity activity) {
	}

	public static void BannerView(Activity activity, LinearLayout container) {
	}

	public static void finalize(Activity activity) {
	}

	public static void PushAd(Activity activity) {
	}

	public static void showAppOffers(Activity activity) {
	}

	public static boolean ISCredit(int need, Activity activity) {
		return credit >= need;
	}

	/** Hands the credit to the calling screen, as the service's answer would. */
	public void getCreditBegin(Activity activity) {
		if (activity instanceof GameRedGreenMGActivity) {
			((GameRedGreenMGActivity) activity).myHandler.sendEmptyMessage(1);
		}
	}
}
