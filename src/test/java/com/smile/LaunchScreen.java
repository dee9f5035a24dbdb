/*
 * Renders the app's first screen under Robolectric, with native graphics at 360 by 640 dp xhdpi,
 * and saves it as a PNG. It first starts SelfcareServer and points NetworkApiClient at it. It then
 * starts PaymentGatewayServer and sets four payment URL system properties to that address, so the
 * activity built afterwards uses these servers.
 */
package com.smile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.smile.common.network.apiclient.NetworkApiClient;
import com.smile.main.CountrySelectionActivity;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import stubs.payment.PaymentGatewayServer;
import stubs.selfcare.SelfcareServer;

/** Not a *Test class, so surefire skips it; Launcher runs it. Starts the server stand-ins, then renders the launcher to a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {
    @Test
    public void show() throws Exception {
        String api = SelfcareServer.start();
        NetworkApiClient.init(api);
        System.out.println("self-care server stand-in at " + api);
        String gateway = PaymentGatewayServer.start();
        for (String setting : new String[] {"isw.gateway.url", "pesapal.url", "flutterwave.url", "paystack.url"}) {
            System.setProperty(setting, gateway);
        }
        System.out.println("payment gateway stand-in at " + gateway);
        CountrySelectionActivity a = Robolectric.buildActivity(CountrySelectionActivity.class).setup().get();
        // Idling the main looper lets posted layout work finish, so the decor view has its size
        // before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        System.out.println("decor=" + root.getWidth() + "x" + root.getHeight());
        // The bitmap takes the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path can be redirected with the screenshot system property.
        String out = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality argument has no effect on PNG, which is lossless.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("wrote " + out);
    }
}
