package oms.dataconnection.helper.v15;

import android.content.Context;

/**
 * Stand-in for the OPhone device API's data connection (written from the callers; a device API,
 * so a plain stand-in): connecting to an access point that QueryApList reports succeeds at once,
 * any other id fails; disconnecting does nothing.
 */
public class ConnectByAp {
	public ConnectByAp(Context context) {
	}

	public boolean connect(int apId, int timeout) {
		for (Object[] ap : QueryApList.AP) {
			if ((Integer) ap[0] == apId) {
				return true;
			}
		}
		return false;
	}

	public void disconnect() {
	}
}
