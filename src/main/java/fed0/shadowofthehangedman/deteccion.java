/*
 * Shows a splash image that fades in and then out, and then opens the menu that matches the device
 * language. The fade-in waits 0.5 s and lasts 1 s; its end starts the fade-out, which waits 3.5 s
 * and lasts 1 s, so the menu opens about 6 s after launch.
 */
package fed0.shadowofthehangedman;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class deteccion extends AppCompatActivity {
    Intent i;
    Animation alpha1,alpha2;
    ImageView imagen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deteccion);
        //Orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        //anuncios
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        imagen=(ImageView)findViewById(R.id.imageView2);
        alpha1=new AlphaAnimation(0.0f,1.0f);
        alpha1.setDuration(1000);
        alpha1.setStartOffset(500);

        alpha2=new AlphaAnimation(1.0f,0.0f);
        alpha2.setDuration(1000);
        alpha2.setStartOffset(3500);

        imagen.startAnimation(alpha1);
        alpha1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the fade-out from this listener makes it follow the fade-in rather than
                // run alongside it.
                imagen.startAnimation(alpha2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alpha2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not keep its final alpha, so the image is hidden directly to
                // keep it from reappearing before the next screen.
                imagen.setImageAlpha(0);
                detectar();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    public void detectar(){
        // Spanish locales go to MenuActivity, and every other language goes to menu_Def.
        if(Locale.getDefault().getLanguage().equals("es")){
            i = new Intent(this, MenuActivity.class);
            startActivity(i);
        }
        else {
            i = new Intent(this, menu_Def.class);
            startActivity(i);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps the splash off the back stack, so Back from the menu does not
        // return to it.
        finish();
    }
}
