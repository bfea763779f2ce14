/*
 * Checks the app's own package and either returns Boolean.TRUE or ends the process. It reads the
 * expected hash from the asset sum.txt and computes an MD5 for each .dex entry of the package
 * file. It then hashes the concatenated hex digests once more and compares that result with the
 * asset text. Before the comparison it probes for a fixed list of class names. Finding any of
 * them, or hitting any other exception, kills the process. A mismatch returns null.
 */
package agc;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SignCheck {

    public static Object verifySignature(Context context) {
        StringBuilder str = null;
        boolean check = false;
        // stays null when sum.txt can't be read
        Boolean DEBUG = null;

        // 初始化DEBUG标识
        try {
            str = new StringBuilder();
            InputStream inputStream = context.getAssets().open("sum.txt");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            str.append(new String(buffer));

            // Debug mode is on only when the asset is exactly "DEBUG". The asset then holds that
            // word instead of a hash, so the final comparison fails, the method returns null, and
            // the computed hash is logged instead.
            DEBUG = str.toString().equals("DEBUG");
        } catch (Exception e) {
        }
        try {
            StringBuilder sb = new StringBuilder();

            ZipFile zipFile = new ZipFile(context.getPackageCodePath());
            // A single MessageDigest is shared across all .dex entries.
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder dexMd5 = new StringBuilder();
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements();) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().endsWith(".dex")) {
                    byte[] buffer = new byte[4096];
                    int n = -1;
                    InputStream input = zipFile.getInputStream(entry);
                    while ((n = input.read(buffer)) > 0) {
                        md.update(buffer, 0, n);
                    }
                    // digest() also resets md, so each .dex entry gets its own MD5 and the next
                    // entry starts from a fresh state.
                    byte[] digest = md.digest();
                    StringBuilder sbDigest = new StringBuilder();
                    for (int i = 0; i < digest.length; i++) {
                        // "%02x" gives two lowercase hex characters per byte, so a 16-byte MD5
                        // becomes a 32-character string.
                        sbDigest.append(String.format("%02x", digest[i]));
                    }
                    // Per-entry hashes are appended in zip enumeration order, so that order is
                    // part of what the final hash covers.
                    dexMd5.append(sbDigest.toString());
                }
            }
            zipFile.close();
            // Hashes the concatenated hex text again; for example, two .dex files give 64
            // characters, which become one 32-character MD5.
            byte[] digest = md.digest(dexMd5.toString().getBytes());
            for (int i = 0; i < digest.length; i++) {
                sb.append(String.format("%02x", digest[i]));
            }

            // 检查debug状态
            if (DEBUG) {
                Log.w("SignCheck", sb.toString());
            }
            // 检查三方签名验证器
            String[] sign_tools = (
                    "com.swift.sandhook.SandHook;" +
                            "sharkfall.inc.signkiller.SignKillerApp;" +
                            "org.EirvAppComponentFactoryStub;" +
                            "np.manager.FuckSign;" +
                            "np.App;" +
                            "lucky.patcher.sign.hook;" +
                            "yazdan.SignHook;" +
                            "arm.StubApp;" +
                            "cnfix.FuckSign;" +
                            "cc.binmt.signature.PmsHookApplication;" +
                            "bin.mt.signature.killer.HookApplication8922;" +
                            "com.kuro.APKKiller;" +
                            "org.lsposed.hiddenapibypass;" +
                            "bin.mt.signature.KillerApplication"
            ).split(";");
            for (String sign_check:sign_tools) {
                try {
                    // Check 3rd sign tools
                    Class.forName(sign_check); // wrong pkg name throws ClassNotFoundException, so vice versa
                    if (DEBUG) {
                        Log.e("SignCheck",sign_check);
                    }
                    // A plain Exception is not a ClassNotFoundException, so it escapes the inner
                    // catch and reaches the outer one, which ends the process.
                    throw new Exception();
                } catch (ClassNotFoundException e) { }
            }

            // Exact string equality, so any extra character in sum.txt, such as a trailing
            // newline, makes the check fail.
            check = sb.toString().equals(str.toString());
            if(check)
            {
                check = new Boolean("true");
                return check;
            }
        } catch (Exception e) {
            if(DEBUG)
                Log.e("SignCheck", e.toString());
            // The process is killed first, with System.exit(1) as a second way to stop it.
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
        // Reached only when the hashes differ; null, not false, signals the mismatch.
        return null;
    }
}
