/*
 * Holds the identity sent with every pairing message: a fixed token, client info and device name,
 * plus a session id and an optional pairing code that change during a pairing. buildMessage wraps
 * these into the metadata each task sets on its request. resetSession starts a new session with a
 * new random id and no code.
 */
package app.ev;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.heapanalytics.android.internal.ClientInfo;

import java.util.UUID;

public class SessionInfo {

    private final String token;
    private final ClientInfo client;
    private final String deviceName;

    public SessionInfo(String token, ClientInfo client, Context ctx) {
        this.token = token;
        this.client = client;
        deviceName = this.readDeviceName(ctx);
        sessionId = this.newSessionId();
    }

    /**
     * Tries three sources in order: the Bluetooth adapter name when the BLUETOOTH permission is
     * granted and an adapter exists, then Build.MODEL, then a fixed placeholder. The result is
     * therefore never null.
     */
    private String readDeviceName(Context ctx) {
        String name = null;
        if (ctx.getPackageManager().checkPermission(Manifest.permission.BLUETOOTH, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                name = adapter.getName();
            }
        }
        if (name == null) {
            name =  android.os.Build.MODEL;
        }
        if (name == null) {
            name = "DEVICE NAME NOT FOUND";
        }
        return name;
    }

    private String sessionId;
    private String pairingCode;

    private String newSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Called whenever a pairing ends. The new UUID means every later message carries a different
     * session id from the one that ended.
     */
    public void resetSession() {
        sessionId = this.newSessionId();
        pairingCode = null;
    }

    public void setPairingCode(String code) {
        pairingCode = code;
    }

    public HandshakeInfo buildMessage() {
        ScreenSize.ScreenSizeBuilder builder = ScreenSize.newBuilder();
        builder.setSessionId(sessionId);
        builder.setDeviceName(deviceName);
        builder.setClient(this.client);
        HandshakeInfo.HandshakeInfoBuilder hbuilder = HandshakeInfo.newBuilder();
        hbuilder.setInfo(builder);
        hbuilder.setDeviceName(token);
        // Set only after a code has been received; before that, and after a reset, the field is
        // left unset.
        if (pairingCode != null) {
            hbuilder.setAppVersion(pairingCode);
        }
        hbuilder.setPort(1);
        return hbuilder.build();
    }

}
