/*
 * Reports whether the device has an active network that is connected or still connecting, treating
 * a null context or missing connectivity service as offline.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    public static boolean isConnected(Context context) {

        if (context != null) {

            ConnectivityManager cm	= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A network that is still coming up also counts, so this can return true before
                // data actually flows.
                if(null != activeNetwork && activeNetwork.isConnectedOrConnecting()) {
                    return true;
                }
            }
        }

        return false;
    }
}
