// Stand-in for the CheckSignature library: SHA-1 of the app's signing certificate.
package com.devil.signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import anywheresoftware.b4a.BA;

import java.security.MessageDigest;

public class CheckSignature {
    /** Upper-case hex SHA-1 (40 characters) of the first signing certificate, from the package manager. */
    @SuppressWarnings("deprecation")
    public String sha1(BA ba) throws Exception {
        PackageInfo info = ba.context.getPackageManager()
                .getPackageInfo(ba.context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        if (signatures == null || signatures.length == 0)
            throw new IllegalStateException("the package manager gives no signature for " + info.packageName);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray()))
            hex.append(String.format("%02X", b));
        return hex.toString();
    }
}
