package fed0.shadowofthehangedman;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class MainActivity extends ActionBarActivity {

    MediaPlayer mp,play; //declaro musica
    Vibrator vbr; //declaro vibrar
    Random rnd; //declaro random
    ImageView err; //declaro las imagenes
    ImageButton imgbut;
    String letra,usada,esta,limp; //letra = letra apretada; usada= letras usadas; esta= usada para la ia; limp= usada para cambiar los labels
    Button cambio;// boton que se va a cambiar
    boolean vibrar,musi,duda; //verificar las opciones
    char let; //letra que se pone en la palabra
    int x,error,categori,pala; //x= un loop,error= contador de los errores,categori= categoria elegida,pala= palabra aletoria
    TextView otraV; //Label que cambia por las letras adivinadas
    String palabra[][] =//palabras
    {
            {
                    "ROJO", "AZUL", "AMARILLO", "BLANCO", "NEGRO",
                    "VERDE", "NARANJA", "CAFE", "GRIS", "ROSA",
                    "CELESTE", "DORADO", "VIOLETA", "MORADO", "PLATA"
            },
            {
                    "CUADRADO", "RECTANGULO", "CIRCULO", "TRIANGULO", "HEXAGONO",
                    "PENTAGONO", "CUBO", "CILINDRO", "PIRAMIDE", "ESFERA",
                    "OVALO", "ROMBO", "TRAPECIO", "ESTRELLA", "ICOSAEDRO"
            },
            {
                    "ORNITORRINCO", "BISONTE", "NUTRIA", "CISNE", "PINGUINO",
                    "CABALLO", "CERDO", "PERRO", "OSO", "JIRAFA",
                    "CABRA", "TORTUGA", "CONEJO", "BURRO", "OVEJA"},
            {
                    "COMPRAR", "LIMPIAR", "CORTAR", "COMER", "TOMAR",
                    "BUSCAR", "DORMIR", "HABLAR", "ESCUCHAR", "MIRAR",
                    "ABRIR", "NADAR", "ENSENAR", "VIAJAR", "CANTAR"
            },
            {
                    "TESSERACT", "WHITER", "SALAMENCE", "WOLFHOUND", "OREIMO",
                    "TWITTER", "RAGDOLL", "GUGOL", "MEURSAULT", "RUBIK",
                    "ANDROID","AHORCADO", "HUECO", "ALUCARD", "ILONKA"
            }
    };
    boolean soundPlayed = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();

        duda = false; // la pista todavia no fue usada

        //llamo a los intent y ellos llaman los preference / primero obtengo la categoria y luego pregunto por su valor a los preference
        Bundle extras = getIntent().getExtras();
        // With no "categoria" key getInt returns 0, which is the Colores row.
        categori = extras.getInt("categoria");
        SharedPreferences opciones = getSharedPreferences("set",MODE_PRIVATE);
        // Both options default to off when the "set" preferences have never been written.
        musi = opciones.getBoolean("musica", false);
        vibrar = opciones.getBoolean("vibrar",false);


            //AdMob
            // Look up the AdView as a resource and load a request.
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


            usada = ""; //para que se registren las letras usadas
            error = 0;
            // ACA se registra la musica
            otraV = (TextView) findViewById(R.id.pred); //label con las palabras adivinadas
            imgbut = (ImageButton) findViewById(R.id.imageButton); //imagen de musica
            mp = MediaPlayer.create(MainActivity.this, R.raw.philipglass); //musica de fondo


            //determina si la musica estaba apagada o prendida
            if (musi == true) // PRENDIDA
            {
                mp.start();//arranca la musica
            } else {

                imgbut.setImageResource(R.drawable.nota2);

            }


        elegirPalabra(); //va a elegir la palabra
    }

    public void elegirPalabra()
    {

        rnd = new Random(); //el RNG al ser llamado


        // Every row of palabra holds exactly 15 words, so 0..14 is a valid index in any category.
        // This is also why pala can be drawn before case 5 picks the real category.
        pala = rnd.nextInt(15); //da un numero del 0 al 14

        TextView categor = (TextView) findViewById(R.id.catego); //cargo el label de categoria


        switch (categori)  //establezco la categoria a traves de numeros y los paso a palabra en el text categor
            // la palabra de text categor es porque la "trabajo" en 2 lugares en este caso lo uso para desplegar
            // la categoria y para variar el switch de palabras
        {
            case 0:
                categor.setText("Colores");
                break;
            case 1:
                categor.setText("Figuras");
                break;
            case 2:
                categor.setText("Animales");
                break;
            case 3:
                categor.setText("Verbos");
                break;
            case 4:
                categor.setText("Dificil");
                break;
            // Random shows its own label, then swaps categori for a real row 0..4. The dashes and
            // all later lookups use that row. The intent extra still holds 5, so a restart
            // randomizes the category again.
            case 5:
                categor.setText("Random");
                categori = rnd.nextInt(5);
        }

        // One dash per character of the chosen word, so dash position x lines up with character x
        // of the word. ponerLetra and duda rely on this to call setCharAt(x) without bounds trouble.
        for(x=0; x<palabra[(categori)][pala].length();x++) // fijarme que tanto mide la palabra para poner una rayita por letras
        {
            if(x==0)//borro la palabra que no estaba
            {otraV.setText("");}
            limp = otraV.getText() + "-"; //uso esa palabra para guardar un espacio en memoria (longitud)
            otraV.setText(limp);

        }


    }

public void musica(View v)
{


    // Tapping toggles between paused and playing. pause keeps the playback position, so start
    // resumes where it stopped.
    if(musi==true){
    imgbut.setImageResource(R.drawable.nota2);
    mp.pause();
    musi = false;
    }
    else
    {
        imgbut.setImageResource(R.drawable.nota);
        mp.start();
        musi = true;
    }



    vibrarFTW();
}

    public void ponerLetra(View v) //poner las letras adivinadas
    {

        StringBuilder pala2 = new StringBuilder(otraV.getText());
        // A repeated letter is ignored completely: no vibration, no error, no button change.
        if(usada.contains(letra)) //se fija si una letra fue usada antes
        {} //si fue usada no hacer nada
        else
        {
            // After the fifth error fail() has already ended the round, so this guard blocks any
            // further guesses while the countdown and dialog are pending.
            if(error<5)
            {
            // A solved word ignores further presses, so a win cannot be reported twice.
            if (otraV.getText().equals(palabra[(categori)][pala])){}//si ya termino no hacer nada
            else {
                vibrarFTW();
                cambio.setBackgroundResource(R.drawable.fondol2);//marca el boton como usado

                usada = usada + letra; //hace que quede la letra como usada
                //---------------------------------------------------------------------------------------------------
                boolean ban=false;
                for (x = 0; x < palabra[(categori)][pala].length(); x++) //se mueve x entre de 0 a la longitud de la palabra
                {
                    esta = palabra[(categori)][pala].substring(x, x+1); //esta guarda en donde se encuentra la letra



                    if (esta.equals(letra)) //SI LA LETRA ES IGUAL
                    {
                        //---------------------------------------------------------------------------------------------------------
                        ban = true;
                        let = letra.charAt(0);
                        pala2.setCharAt(x,let);
                    }
                }
                otraV.setText(pala2);
                // A miss counts as one error whatever the word length. A hit replaces every
                // occurrence, e.g. A in "NARANJA" fills positions 1, 3 and 6.
                if (ban==false){ error++;errormod(v);}
               // fail() runs after every new guess, hit or miss. It also does the win check
               // through ganarmod().
               fail(v);

            }}}

    }

    public void terminar() //sale una dialogo y se fija si quiere reiniciar
    {


        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this,android.R.style.Theme_Holo));
        dialogo1.setCancelable(false);
        dialogo1.setTitle("Perdiste D:");
        dialogo1.setMessage("La palabra fue: " + palabra[(categori)][pala]+"\n" + "Quieres volver a jugar?");

        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {
                vibrarFTW();
                finish();
            }
        });
        dialogo1.setPositiveButton("Si", new DialogInterface.OnClickListener() { //reinicia la activity para que se empiece de nuevo
            public void onClick(DialogInterface dialogo1, int id) {

                vibrarFTW();
                // Reusing the same intent keeps the "categoria" extra. The new activity starts
                // with the same category, a fresh word, 0 errors and the hint unused.
                Intent reinicio = getIntent();
                finish();
                startActivity(reinicio);


            }
        });
        dialogo1.show();


    }
    public void fail(View v)
    {
        // error only grows by one per new guess, and guessing stops at 5, so this branch runs at
        // most once per round.
        if(error==5) //si con la letra fallada se genero el error 5, se "mata" al hombre y se llama a un Countdown
        {
            play = MediaPlayer.create(MainActivity.this, R.raw.firered);
            // soundPlayed records that play was really started, so onStop only stops a player that
            // was started here.
            if(musi==true){play.start();soundPlayed = true;}
            TextView textlabel = (TextView)findViewById(R.id.palabraR);
            textlabel.setText("La palabra fue:");
            otraV.setText(palabra[(categori)][pala]);
            // A one-second delay before the dialog, so the last hangman image and the full word
            // stay visible first.
            new CountDownTimer(1000,1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {

                    // Si el jugador ya salio de la activity no se muestra el dialogo
                    if(!isFinishing()) terminar();


                }
            }.start();
        }
    else
        {
            ganarmod();
        }

    }

     public void ganarmod() //si gano, se fija si quiere volver a jugar
{
    // The round is won only when the label text equals the word exactly, meaning no dash is left,
    // before the fifth error (a lost round also shows the whole word).
    if (error<5 && otraV.getText().equals(palabra[(categori)][pala]))
    {
        AlertDialog.Builder dialogo1 = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this,android.R.style.Theme_Holo));

        dialogo1.setCancelable(false);
        // The applause only plays when music is on, matching the losing sound in fail().
        play = MediaPlayer.create(MainActivity.this, R.raw.aplausos);
        if(musi==true){play.start();soundPlayed = true;}
        dialogo1.setTitle("Ganaste!");

        dialogo1.setMessage("Quieres volver a jugar?");
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

                vibrarFTW();
                finish();
            }
        });
        dialogo1.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo1, int id) {

                vibrarFTW();
                Intent reinicio = getIntent();
                finish();
                startActivity(reinicio);


            }
        });
        dialogo1.show();


    }

}

    /**
     * error 1..5 picks image mono01..mono05. Any other value leaves the current image.
     */
    public void errormod(View v)
    {
        err = (ImageView) findViewById(R.id.imageView);
        switch(error)//para que se vea la imagen del error
        {
            case 1:
                err.setImageResource(R.drawable.mono01);
                break;
            case 2:
                err.setImageResource(R.drawable.mono02);
                break;
            case 3:
                err.setImageResource(R.drawable.mono03);
                break;
            case 4:
                err.setImageResource(R.drawable.mono04);
                break;
            case 5:
                err.setImageResource(R.drawable.mono05);
                break;
        }

    }
    public void vibrarFTW()//vibrar
    {
        // The service is looked up on every call. The 50 ms pulse only fires when the "vibrar"
        // option was on at startup.
        vbr = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrar==true) {
            vbr.vibrate(50);
        }
    }


    /**
     * cambio and letra must be set before ponerLetra runs, because ponerLetra reads both. An id not
     * listed here keeps the previous letter and button.
     */
    public void botonazo(View v) //hace ralacion entre id y letra
    {
        switch (v.getId()) { //v= es el presionar el boton
            case R.id.qbutton:
                cambio = (Button) findViewById(R.id.qbutton);
                letra = "Q";
                break;
            case R.id.wbutton:
                cambio = (Button) findViewById(R.id.wbutton);
                letra = "W";
                break;
            case R.id.ebutton:
                cambio = (Button) findViewById(R.id.ebutton);
                letra = "E";
                break;
            case R.id.rbutton:
                cambio = (Button) findViewById(R.id.rbutton);
                letra = "R";
                break;
            case R.id.tbutton:
                cambio = (Button) findViewById(R.id.tbutton);
                letra = "T";
                break;
            case R.id.ybutton:
                cambio = (Button) findViewById(R.id.ybutton);
                letra = "Y";
                break;
            case R.id.ubutton:
                cambio = (Button) findViewById(R.id.ubutton);
                letra = "U";
                break;
            case R.id.ibutton:
                cambio = (Button) findViewById(R.id.ibutton);
                letra = "I";
                break;
            case R.id.obutton:
                cambio = (Button) findViewById(R.id.obutton);
                letra = "O";
                break;
            case R.id.pbutton:
                cambio = (Button) findViewById(R.id.pbutton);
                letra = "P";
                break;
            case R.id.abutton:
                cambio = (Button) findViewById(R.id.abutton);
                letra = "A";
                break;
            case R.id.sbutton:
                cambio = (Button) findViewById(R.id.sbutton);
                letra = "S";
                break;
            case R.id.dbutton:
                cambio = (Button) findViewById(R.id.dbutton);
                letra = "D";
                break;
            case R.id.fbutton:
                cambio = (Button) findViewById(R.id.fbutton);
                letra = "F";
                break;
            case R.id.gbutton:
                cambio = (Button) findViewById(R.id.gbutton);
                letra = "G";
                break;
            case R.id.hbutton:
                cambio = (Button) findViewById(R.id.hbutton);
                letra = "H";
                break;
            case R.id.jbutton:
                cambio = (Button) findViewById(R.id.jbutton);
                letra = "J";
                break;
            case R.id.kbutton:
                cambio = (Button) findViewById(R.id.kbutton);
                letra = "K";
                break;
            case R.id.lbutton:
                cambio = (Button) findViewById(R.id.lbutton);
                letra = "L";
                break;
            case R.id.zbutton:
                cambio = (Button) findViewById(R.id.zbutton);
                letra = "Z";
                break;
            case R.id.xbutton:
                cambio = (Button) findViewById(R.id.xbutton);
                letra = "X";
                break;
            case R.id.cbutton:
                cambio = (Button) findViewById(R.id.cbutton);
                letra = "C";
                break;
            case R.id.vbutton:
                cambio = (Button) findViewById(R.id.vbutton);
                letra = "V";
                break;
            case R.id.bbutton:
                cambio = (Button) findViewById(R.id.bbutton);
                letra = "B";
                break;
            case R.id.nbutton:
                cambio = (Button) findViewById(R.id.nbutton);
                letra = "N";
                break;
            case R.id.mbutton:
                cambio = (Button) findViewById(R.id.mbutton);
                letra = "M";
                break;
        }
        ponerLetra(v);


    }
    /**
     * The hint reveals only the first position whose letter is not in usada, then stops. Other
     * places with the same letter stay as dashes, and the letter is not added to usada, so
     * pressing it later still fills the rest.
     */
    public void duda(View v) //si apretas el boton of doubt te saca una letra por vez
    {
        cambio = (Button) findViewById(R.id.button00);
        // Once used, the hint only repeats the win check and reveals nothing.
        if(duda==false)
        {
            StringBuilder pala2 = new StringBuilder(otraV.getText());
            cambio.setBackgroundResource(R.drawable.fondol2);//marca el boton como usado
            duda = true;
            vibrarFTW();
            for (x = 0; x < palabra[(categori)][pala].length(); x++) //se mueve x entre de 0 a la longitud de la palabra
            {
                esta = palabra[categori][pala].substring(x, x+1); //esta guarda en donde se encuentra la letra
                if (!usada.contains(esta)) //si esta contiene alguna letra del la palabra que todavia no se adivino, se muestra
                {
                    let = esta.charAt(0);
                    pala2.setCharAt(x,let);
                    break;
                }
            }

            otraV.setText(pala2);}
        // ganarmod runs even when the hint was already used. A hint that fills the last dash wins
        // the round.
        ganarmod();
    }



    /**
     * Leaving the activity pauses the background music and marks it off. On return it stays silent
     * until the music button is tapped. The stored "musica" option is not changed.
     */
    @Override
    protected void onStop (){
    mp.pause();

        if(musi==true && soundPlayed == true){
            play.stop();
        }
        musi = false;
        imgbut.setImageResource(R.drawable.nota2);
    super.onStop();}

    @Override
    protected void onDestroy (){
        // libera la musica y el sonido del final
        mp.release();
        if(play!=null){
            play.release();
        }
        super.onDestroy();
    }
}
