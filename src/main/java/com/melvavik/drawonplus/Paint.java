/*
 * Runs a full-screen painting screen with a DrawingView canvas, color and brush-style buttons, a
 * size slider, draw, erase, clear and save tools, a background picker and sound buttons. onCreate
 * calls init() to find the views, load the sounds and set the first color, and then wires the
 * remaining listeners. bStyle, brushEndCap, current and currPaint hold the brush state, and
 * callBrushType pushes style and cap into the canvas after most tool and dialog actions. Two
 * nested dialogs pick a background for both the canvas and the parent layout. Interstitial ads are
 * shown and reloaded at chosen taps.
 */
package com.melvavik.drawonplus;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE;

import android.app.Dialog;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.UUID;

/**
 * Activity that holds the controls of the painting screen. It implements View.OnClickListener only
 * for the draw, new, erase and save buttons registered in init(); the other controls use anonymous
 * listeners or public (View) handlers.
 */
public class Paint extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Paint";
    /**
     * Buttons found in init(). drawBtn, newBtn, erase and save swap between yellow and blue circle
     * backgrounds: the tool just used gets yellow and the others get blue.
     */
    private ImageButton music, bg_change, brushes, newBtn, erase,save,  drawBtn, brushSize;
    /**
     * parent gets the same background as the canvas, or plain s_white for fill and drawing picks.
     * bTypeShow and bSize are the panels that the brushes and brushSize buttons show and hide.
     */
    private RelativeLayout parent,bTypeShow,bSize;
    private VerticalSeekBar brushSizeSeekBar;
    private TextView seekBarText;
    /**
     * The ten brush-style thumbnails. Tapping one gives it a black border, sets the other nine to
     * white and stores its style word in bStyle.
     */
    private CircleImageView brush1,brush2,brush3,brush4,brush5,brush6,brush7,brush8,brush9,brush10;
    private ImageButton round,square;
    /**
     * callInterstitialAd replaces this with a fresh, loading instance on every call, so it refers
     * to the newest request.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Set by the first back press and cleared by a delayed task four seconds later; a second press
     * while it is true closes the task.
     */
    boolean doubleBackToExitPressedOnce;
    /**
     * Each show method assigns a new Dialog here, so each field points at the latest one built.
     * afterSelectingBackground and bgChanges dismiss through dialog_bg and dialog_bg2, so those
     * must already be assigned when they run.
     */
    private Dialog dialog,dialog_bg,dialog_bg2;
    /**
     * Created and filled in init() and released in onDestroy; every sound method plays through it.
     */
    private SoundPool sp;
    /**
     * Lowest brush size. current is progress + min, so a slider at 0 gives size 1.
     */
    private final int min = 1;
    /**
     * Sample ids returned by sp.load in init(); sp.play takes these ids, not the raw resource ids.
     */
    private int a3,a3_black,a4_black,a5_black,a7,a7_black,
            ao,b4,b7,c3,c3_black,c4,c5,c5_black,c6,c7_black,
            correct,d3,d4,d4_black,d5,d6,d6_black,d7,e4,e5,e6,e7,f3,f3_black,
            f4, f4_black,f5,f5_black,snd_click;
    /**
     * The canvas. It receives brush size, color, style, cap, erase mode, the new-drawing call and
     * backgrounds, and it supplies the drawing-cache bitmap for saving.
     */
    private DrawingView drawView;
    /**
     * Shown only when a picture from the drawings category is chosen; setImageViewVisibility hides
     * it for every other choice.
     */
    private ImageView imageToDraw;
    /**
     * The selected color button. It starts as child 20 of paint_colors, and its tag string is the
     * color handed to drawView.setColor.
     */
    private ImageButton currPaint;
    /**
     * Sound switch. Every sp.play call sits inside a check of this flag, so false silences all
     * samples.
     */
    private boolean myMusic = true;
    /**
     * Starts false, so the first tap on the brushes button takes the else branch and hides
     * bTypeShow. True therefore records that the panel is hidden.
     */
    private boolean myBrush = false;
    /**
     * Same scheme for the bSize panel and the brushSize button.
     */
    private boolean myBrushSize = false;
    /**
     * Current brush size, 6 at start. init() sets the slider to 6 - min = 5, and each slider move
     * sets this to progress + min.
     */
    private  int current = 6;
    /**
     * Style word passed to drawView.setupDrawing. Only "one" to "ten" are ever assigned, and these
     * match the cases in callBrushType.
     */
    private String bStyle = "one";
    /**
     * End cap passed along with the style. The round and square buttons switch it between "round"
     * and "square".
     */
    private String brushEndCap = "round";


    /**
     * requestWindowFeature has to come before setContentView. init() has to run before any
     * listener is set, because it assigns the view fields those listeners use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_paint);

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing waits for it
        // before the first ad request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Creates the first interstitial and starts loading it now, so one may be ready by the
        // first callInterstitialAd call. That method checks isLoaded before showing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Hides the status bar of the activity window. Each dialog hides system bars separately
        // through its own decor view.
        hideStatusBar();
        init();
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching sound off only changes the flag and icon. Switching it on sets the
                // flag back to true first, so click_voice plays the confirming click.
                if (myMusic){
                    music.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_no_sound,null));
                    myMusic = false;
                }else{
                    myMusic = true;
                    click_voice(v);
                    music.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_sound,null));
                }
            }
        });

        // Plays the click and turns the button yellow while the category dialog is open. The
        // dialog handlers set it back to blue.
        bg_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (myMusic){ click_voice(view);}
               bg_change.setBackgroundResource(R.drawable.yellow_circular_button);
               ShowDialogTypeOfBackgrounds();
            }
        });
        // Plays the click, then shows or hides the brush-type panel.
        brushes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}

                // First tap: myBrush is false, so the panel goes to GONE and the button turns
                // blue. Next tap: the panel is shown again and the button turns yellow.
                if (myBrush){
                    bTypeShow.setVisibility(View.VISIBLE);
                    brushes.setBackgroundResource(R.drawable.yellow_circular_button);
                    myBrush = false;
                } else {
                    bTypeShow.setVisibility(View.GONE);
                    brushes.setBackgroundResource(R.drawable.blue_circular_button);
                    myBrush = true;
                }
            }
        });
        // Plays the click, then shows or hides the size panel.
        brushSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                // Same alternation as the brushes button, using myBrushSize and the bSize panel.
                if (myBrushSize){
                    bSize.setVisibility(View.VISIBLE);
                    brushSize.setBackgroundResource(R.drawable.yellow_circular_button);
                    myBrushSize = false;
                }else{
                    bSize.setVisibility(View.GONE);
                    brushSize.setBackgroundResource(R.drawable.blue_circular_button);
                    myBrushSize = true;
                }
            }
        });
        // Each of the ten brush handlers plays the click, stores its style word and gives its own
        // thumbnail the only black border. It then re-applies the brush through turnOnPencil,
        // which also puts the tool buttons back in draw mode.
        brush1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "one";
                brush1.setBorderColor(Color.BLACK);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                // turnOnPencil calls callBrushType, which reads bStyle, so bStyle must be set
                // before this call.
                turnOnPencil(v);
                // Brush one and brush six also try to show an interstitial after the brush is
                // applied; the other eight brushes do not.
                callInterstitialAd();
            }
        });
        // Same steps as brush one, minus the ad attempt.
        brush2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "two";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.BLACK);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "three";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.BLACK);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "four";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.BLACK);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "five";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.BLACK);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "six";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.BLACK);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
                callInterstitialAd();
            }
        });
        brush7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "seven";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.BLACK);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "eight";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.BLACK);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "nine";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.BLACK);
                brush10.setBorderColor(Color.WHITE);
                turnOnPencil(v);
            }
        });
        brush10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}
                bStyle = "ten";
                brush1.setBorderColor(Color.WHITE);
                brush2.setBorderColor(Color.WHITE);
                brush3.setBorderColor(Color.WHITE);
                brush4.setBorderColor(Color.WHITE);
                brush5.setBorderColor(Color.WHITE);
                brush6.setBorderColor(Color.WHITE);
                brush7.setBorderColor(Color.WHITE);
                brush8.setBorderColor(Color.WHITE);
                brush9.setBorderColor(Color.WHITE);
                brush10.setBorderColor(Color.BLACK);
                turnOnPencil(v);
            }
        });
        round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMusic){click_voice(v);}

                // Round gets the bordered icon and square the plain one, marking round as the
                // chosen cap; the square handler swaps the two.
                round.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_circle_border,null));
                square.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_square,null));
                // Set before turnOnPencil so that callBrushType passes the new cap to
                // setupDrawing.
                brushEndCap = "round";
                turnOnPencil(v);
            }
        });
        square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The square handler tries the ad first, before the click sound and the cap
                // change.
                callInterstitialAd();
                if (myMusic){click_voice(v);}
                round.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_circle,null));
                square.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_square_border,null));
                brushEndCap = "square";
                turnOnPencil(v);
            }
        });

        // The listener is added after init() has already set the starting progress, so that setup
        // does not trigger these callbacks.
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 0 gives size 1 and progress 9 gives size 10. The label shows
                // current - min, which equals progress.
                current = progress + min;
                drawView.setBrushSize(current);
                // Shows the raw progress, like the label set in init().
                seekBarText.setText(current - min + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }
    /**
     * Loads every sound, looks up the views, sets the starting size and color, and registers this
     * activity as the click listener for the four tool buttons. The view fields are null until
     * this runs.
     */
    private void init() {

        // Up to ten streams play at once. Beyond that, SoundPool stops a stream by priority to
        // make room, and every play here uses priority 0.
        sp = new SoundPool.Builder().setMaxStreams(10).build();
        // load reads each sample asynchronously and returns its sample id at once. A play issued
        // before its sample has finished loading produces no sound.
        a3 = sp.load(getApplicationContext(), R.raw.a3, 1);
        a3_black = sp.load(getApplicationContext(), R.raw.a3black, 1);
        a4_black = sp.load(getApplicationContext(), R.raw.a4black, 1);
        a5_black = sp.load(getApplicationContext(), R.raw.a5black, 1);
        a7 = sp.load(getApplicationContext(), R.raw.a7, 1);
        a7_black = sp.load(getApplicationContext(), R.raw.a7black, 1);
        b4 = sp.load(getApplicationContext(), R.raw.b4, 1);
        b7 = sp.load(getApplicationContext(), R.raw.b7, 1);
        c3 = sp.load(getApplicationContext(), R.raw.c3, 1);
        c3_black = sp.load(getApplicationContext(), R.raw.c3black, 1);
        c4 = sp.load(getApplicationContext(), R.raw.c4, 1);
        c5 = sp.load(getApplicationContext(), R.raw.c5, 1);
        c5_black = sp.load(getApplicationContext(), R.raw.c5black, 1);
        c6 = sp.load(getApplicationContext(), R.raw.c6, 1);
        c7_black = sp.load(getApplicationContext(), R.raw.c7black, 1);
        d3 = sp.load(getApplicationContext(), R.raw.d3, 1);
        d4 = sp.load(getApplicationContext(), R.raw.d4, 1);
        d4_black = sp.load(getApplicationContext(), R.raw.d4black, 1);
        d5 = sp.load(getApplicationContext(), R.raw.d5, 1);
        d6 = sp.load(getApplicationContext(), R.raw.d6, 1);
        d6_black = sp.load(getApplicationContext(), R.raw.d6black, 1);
        d7 = sp.load(getApplicationContext(), R.raw.d7, 1);
        e4 = sp.load(getApplicationContext(), R.raw.e4, 1);
        e5 = sp.load(getApplicationContext(), R.raw.e5, 1);
        e6 = sp.load(getApplicationContext(), R.raw.e6, 1);
        e7 = sp.load(getApplicationContext(), R.raw.e7, 1);
        f3 = sp.load(getApplicationContext(), R.raw.f3, 1);
        f3_black = sp.load(getApplicationContext(), R.raw.f3black, 1);
        f4 = sp.load(getApplicationContext(), R.raw.f4, 1);
        f4_black = sp.load(getApplicationContext(), R.raw.f4black, 1);
        f5 = sp.load(getApplicationContext(), R.raw.f5, 1);
        f5_black = sp.load(getApplicationContext(), R.raw.f5black, 1);
        ao = sp.load(getApplicationContext(), R.raw.ao, 1);

        // correct, snd_click and ao are the samples behind save_voice, click_voice and
        // clear_all_voice.
        correct = sp.load(getApplicationContext(), R.raw.correct, 1);
        snd_click = sp.load(getApplicationContext(), R.raw.snd_click, 1);


        // findViewById searches the activity_paint layout loaded by setContentView. The id drawing
        // here is the canvas, not the thumbnail with the same id in the backgrounds dialog.
        drawView = findViewById(R.id.drawing);
        drawBtn = findViewById(R.id.draw_btn);
        newBtn = findViewById(R.id.new_btn);
        erase = findViewById(R.id.erase_btn);
        save = findViewById(R.id.save_btn);
        music = findViewById(R.id.music);
        bg_change = findViewById(R.id.bg_change);
        parent = findViewById(R.id.parent);
        brushSizeSeekBar = findViewById(R.id.brush_size_seekbar);
        brushes = findViewById(R.id.brush_type);
        bTypeShow = findViewById(R.id.bTypes);
        seekBarText = findViewById(R.id.bSizeText);
        brush1 = findViewById(R.id.bt1);
        brush2 = findViewById(R.id.bt2);
        brush3 = findViewById(R.id.bt3);
        brush4 = findViewById(R.id.bt4);
        brush5 = findViewById(R.id.bt5);
        brush6 = findViewById(R.id.bt6);
        brush7 = findViewById(R.id.bt7);
        brush8 = findViewById(R.id.bt8);
        brush9 = findViewById(R.id.bt9);
        brush10 = findViewById(R.id.bt10);
        round = findViewById(R.id.round);
        square = findViewById(R.id.square);
        brushSize = findViewById(R.id.brushSize);
        imageToDraw = findViewById(R.id.image_to_draw);
        bSize = findViewById(R.id.bSize);

        // The color row. Its children have to be ImageButtons whose tags are color strings,
        // because init and paintClicked cast them and pass the tag to setColor.
        LinearLayout paintLayout = findViewById(R.id.paint_colors);
        // Progress is set twice, first to 100 and then to current - min = 5. No listener is
        // attached yet, so neither call changes the brush.
        brushSizeSeekBar.setProgress(100);
        brushSizeSeekBar.setProgress(current - min);
        // The canvas gets size 6 directly, since the slider listener does not exist yet.
        drawView.setBrushSize(current);
        seekBarText.setText(current - min + "");
        // Child 20, the twenty-first button in the row, starts as the selected color; paintClicked
        // later moves the pressed drawable between buttons.
        currPaint = (ImageButton) paintLayout.getChildAt(20);

        currPaint.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.paint_pressed,null));

        // These four clicks go to this activity's onClick, which tells them apart by view id.
        drawBtn.setOnClickListener(this);
        newBtn.setOnClickListener(this);
        erase.setOnClickListener(this);
        save.setOnClickListener(this);
        // Draw mode shows as active from the start, and the first color is given to the canvas.
        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        drawView.setColor(currPaint.getTag().toString());

    }
    /**
     * Sound helpers. Each plays its sample once at full left and right volume, with priority 0, no
     * loop and normal rate, and only while myMusic is true.
     */
    public void clear_all_voice(View v) {
        if (myMusic) {
            sp.play(ao, 1, 1, 0, 0, 1);
        }
    }
    public  void  click_voice (View v){
        if (myMusic) {
            sp.play(snd_click, 1, 1, 0, 0, 1);
        }
    }
    public void save_voice(View v) {
        if (myMusic) {
            sp.play(correct, 1, 1, 0, 0, 1);
        }
    }
    /**
     * Each sample method plays its own sample when sound is on and then runs musicSettings. The
     * tapped view is passed on to paintClicked, so unless it is already currPaint it must be an
     * ImageButton with a color tag.
     */
    public void fa3(View v) {
        if (myMusic) {
            sp.play(a3, 1, 1, 0, 0, 1);
        }
        // Runs even with sound off, so color and brush update whatever myMusic is.
        musicSettings(v);
    }
    public void fa3b(View v) {
        if (myMusic) {
            sp.play(a3_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fa4b(View v) {
        if (myMusic) {
            sp.play(a4_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fa5b(View v) {
        if (myMusic) {
            sp.play(a5_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fa7(View v) {
        if (myMusic) {
            sp.play(a7, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fa7b(View v) {
        if (myMusic) {
            sp.play(a7_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fb4(View v) {
        if (myMusic) {
            sp.play(b4, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fb7(View v) {
        if (myMusic) {
            sp.play(b7, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc3(View v) {
        if (myMusic) {
            sp.play(c3, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc3b(View v) {

        if (myMusic) {
            sp.play(c3_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc4(View v) {
        if (myMusic) {
            sp.play(c4, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc5(View v) {
        if (myMusic) {
            sp.play(c5, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc5b(View v) {
        if (myMusic) {
            sp.play(c5_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc6(View v) {
        if (myMusic) {
            sp.play(c6, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fc7b(View v) {
        if (myMusic) {
            sp.play(c7_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd3(View v) {
        if (myMusic) {
            sp.play(d3, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd4(View v) {
        if (myMusic) {
            sp.play(d4, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd4b(View v) {
        if (myMusic) {
            sp.play(d4_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd5(View v) {
        if (myMusic) {
            sp.play(d5, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd6(View v) {
        if (myMusic) {
            sp.play(d6, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd6b(View v) {
        if (myMusic) {
            sp.play(d6_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fd7(View v) {
        if (myMusic) {
            sp.play(d7, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fe4(View v) {
        if (myMusic) {
            sp.play(e4, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fe5(View v) {
        if (myMusic) {
            sp.play(e5, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fe6(View v) {
        if (myMusic) {
            sp.play(e6, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void fe7(View v) {
        if (myMusic) {
            sp.play(e7, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff3(View v) {
        if (myMusic) {
            sp.play(f3, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff3b(View v) {
        if (myMusic) {
            sp.play(f3_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff4(View v) {
        if (myMusic) {
            sp.play(f4, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff4b(View v) {
        if (myMusic) {
            sp.play(f4_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff5(View v) {
        if (myMusic) {
            sp.play(f5, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }
    public void ff5b(View v) {
        if (myMusic) {
            sp.play(f5_black, 1, 1, 0, 0, 1);
        }
        musicSettings(v);
    }

    /**
     * Selects the tapped view's color through paintClicked and re-applies the brush. It leaves
     * draw yellow and erase blue, the same highlight paintClicked has already set.
     */
    public void musicSettings(View view){
        paintClicked(view);
        callBrushType(view);
        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        erase.setBackgroundResource(R.drawable.blue_circular_button);
    }

    /**
     * Forwards bStyle and brushEndCap to drawView.setupDrawing. Each case passes the same word it
     * matched, so a style outside "one" to "ten" makes no call and the canvas keeps its previous
     * setup.
     */
    private void callBrushType(View view){
        switch (bStyle){
            case "one":
                drawView.setupDrawing("one",brushEndCap);
                break;
            case "two":
                drawView.setupDrawing("two",brushEndCap);
                break;
            case "three":
                drawView.setupDrawing("three",brushEndCap);
                break;
            case "four":
                drawView.setupDrawing("four",brushEndCap);
                break;
            case "five":
                drawView.setupDrawing("five",brushEndCap);
                break;
            case "six":
                drawView.setupDrawing("six",brushEndCap);
                break;
            case "seven":
                drawView.setupDrawing("seven",brushEndCap);
                break;
            case "eight":
                drawView.setupDrawing("eight",brushEndCap);
                break;
            case "nine":
                drawView.setupDrawing("nine",brushEndCap);
                break;
            case "ten":
                drawView.setupDrawing("ten",brushEndCap);
                break;
        }
    }

    /**
     * Highlights draw, resets the other tool buttons and re-applies the brush. When a different
     * color button was tapped, it also makes that button the current one; tapping the current
     * button again changes only the tool highlights.
     */
    public void paintClicked(View view) {
        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        newBtn.setBackgroundResource(R.drawable.blue_circular_button);
        erase.setBackgroundResource(R.drawable.blue_circular_button);
        save.setBackgroundResource(R.drawable.blue_circular_button);
        callBrushType(view);

        // Reference comparison, so only a different button instance takes the swap path.
        if (view != currPaint) {
            // toString is called on the tag, so a button without a tag throws here. The string
            // must be one setColor accepts.
            drawView.setColor(view.getTag().toString());
            ((ImageButton) view).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.paint_pressed,null));
            // The old button gets the plain drawable before currPaint moves, so the pressed look
            // passes from the old button to the new one.
            currPaint.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.paint,null));
            currPaint = (ImageButton) view;
        }
    }

    /**
     * Shows the full-screen confirm dialog for clearing ("new") or saving ("save"). topic and
     * description fill its two text views, and exitType picks the status image, which tool stays
     * yellow, and what yes does. Any other exitType shows the text, but then yes and no do
     * nothing.
     */
    public void ShowDialogSaveAndNew(String exitType, String topic, String description)
    {
        dialog = new Dialog(Paint.this);

        // The window is made non-focusable while the immersive system-UI flags are set on its
        // decor view. It is made focusable again before show(), so it opens as a normal focusable
        // dialog with those flags already applied.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        //Hide statusbar
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_LOW_PROFILE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // setContentView comes before the findViewById calls below, which search only this
        // dialog's layout.
        dialog.setContentView(R.layout.dialog_box);
        // A failure to set the transparent background is shown as a toast with the exception
        // message, and the dialog is still built.
        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            Toast.makeText(Paint.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // window is the same object as dialog.getWindow(). Gravity, animation style and, later,
        // the MATCH_PARENT size are all set on it before show().
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

        Button yes = dialog.findViewById(R.id.yes);
        Button no = dialog.findViewById(R.id.no);
        TextView text1 = dialog.findViewById(R.id.t1);
        TextView text2 = dialog.findViewById(R.id.t2);
        ImageView status = dialog.findViewById(R.id.status);
        ImageButton back = dialog.findViewById(R.id.back);

        text1.setText(topic);
        text2.setText(description);

        // onClick has already made newBtn or save yellow; this sets the same button again and
        // picks the status image for the chosen case.
        if (exitType.equals("new")) {
            status.setImageResource(R.drawable.ic_097_sad_9);
            newBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        } else if (exitType.equals("save")) {
            status.setImageResource(R.drawable.ic_104_in_love_8);
            save.setBackgroundResource(R.drawable.yellow_circular_button);
        }

        // Back cancels with no action and returns the highlights to draw mode for either exitType.
        // Both newBtn and save are reset because either one may have been highlighted.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dialog.cancel();
              newBtn.setBackgroundResource(R.drawable.blue_circular_button);
              save.setBackgroundResource(R.drawable.blue_circular_button);
              drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
              callBrushType(view);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitType.equals("new")) {
                    // startNew runs before dismiss. The highlights then return to draw mode and
                    // the brush is re-applied.
                    drawView.startNew();
                    dialog.dismiss();
                    newBtn.setBackgroundResource(R.drawable.blue_circular_button);
                    drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                    callBrushType(v);
                }else if (exitType.equals("save")) {
                    // The drawing cache supplies a bitmap of the canvas view. It is destroyed
                    // after the insert whatever the outcome.
                    drawView.setDrawingCacheEnabled(true);
                    // insertImage stores the bitmap in the shared image collection, titled with a
                    // random UUID plus .png and described as "drawing", so repeated saves get
                    // different titles. It returns the new item's URI string, or null on failure.
                    String imgSaved = MediaStore.Images.Media.insertImage(
                            getContentResolver(), drawView.getDrawingCache(),
                            UUID.randomUUID().toString() + ".png", "drawing");

                    // Both outcomes close the dialog and return to draw mode; only the toast
                    // differs.
                    if (imgSaved != null) {
                        Toast.makeText(Paint.this,
                                "Drawing saved to Gallery!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        save.setBackgroundResource(R.drawable.blue_circular_button);
                        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                        callBrushType(v);
                    } else {
                        Toast.makeText(Paint.this,
                                "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        save.setBackgroundResource(R.drawable.blue_circular_button);
                        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                        callBrushType(v);
                    }
                    drawView.destroyDrawingCache();
                }
            }
        });

        // No cancels the dialog and returns to draw mode, like back, but resets only the button
        // that exitType had highlighted.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitType.equals("new")) {
                    dialog.cancel();
                    newBtn.setBackgroundResource(R.drawable.blue_circular_button);
                    drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                    callBrushType(view);
                } else if (exitType.equals("save")) {
                    dialog.cancel();
                    save.setBackgroundResource(R.drawable.blue_circular_button);
                    drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                    callBrushType(view);
                }
            }
        });

        // Cancelable lets the back key close the dialog without running the back, yes or no
        // handlers, so the tool button highlighted for it keeps its yellow background in that
        // case.
        dialog.setCancelable(true);

        // MATCH_PARENT in both directions makes the dialog window cover the whole screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();

    }
    /**
     * Shows the category dialog with five thumbnails: solid colors, gradients, decorative, fill
     * and drawings. Each thumbnail opens ShowDialogBackgroundOptions with its category key and
     * then closes this dialog; the back button only closes it and restores draw mode.
     */
    public void ShowDialogTypeOfBackgrounds(){
        dialog_bg = new Dialog(Paint.this);
        dialog_bg.setContentView(R.layout.backgrounds);
        try {
            dialog_bg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            Toast.makeText(Paint.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Window window = dialog_bg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

        // The local b4 hides the sample-id field of the same name inside this method.
        CircleImageView b1 = dialog_bg.findViewById(R.id.solid_colors);
        CircleImageView b2 = dialog_bg.findViewById(R.id.gradients);
        CircleImageView b3 = dialog_bg.findViewById(R.id.decorative);
        CircleImageView b4 = dialog_bg.findViewById(R.id.neon);
        CircleImageView b5 = dialog_bg.findViewById(R.id.drawing);
        ImageButton backButton = dialog_bg.findViewById(R.id.back);
        TextView t1 = dialog_bg.findViewById(R.id.t1);
        TextView t2 = dialog_bg.findViewById(R.id.t2);
        TextView t3 = dialog_bg.findViewById(R.id.t3);
        TextView t4 = dialog_bg.findViewById(R.id.t4);
        TextView t5 = dialog_bg.findViewById(R.id.t5);
        FrameLayout f1 = dialog_bg.findViewById(R.id.frame_draw);
        FrameLayout f2 = dialog_bg.findViewById(R.id.frame_fill);

        // Each thumbnail shows one picture its category offers in ShowDialogBackgroundOptions. For
        // example, s_blue is slot c9 of solid_colors, and f1 is slot c1 of drawings.
        b1.setImageResource(R.drawable.s_blue);
        b2.setImageResource(R.drawable.bg_gradient_threesome_two);
        b3.setImageResource(R.drawable.b11);
        b4.setImageResource(R.drawable.f_bird);
        b5.setImageResource(R.drawable.f1);

        t1.setText(R.string.solid_colors);
        t2.setText(R.string.gradients);
        t3.setText(R.string.decorative);
        t4.setText(R.string.fill_colors);
        t5.setText(R.string.drawings);

        // frame_draw and frame_fill are made visible only from API level P (28) onward; on older
        // versions they keep the visibility set by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            f1.setVisibility(View.VISIBLE);
            f2.setVisibility(View.VISIBLE);
        }

         backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                afterSelectingBackground(v);
            }
        });

         // The options dialog is shown before this one is dismissed. If
         // ShowDialogBackgroundOptions throws, afterSelectingBackground is skipped, a toast
         // appears and the category dialog stays open.
         b1.setOnClickListener(new View.OnClickListener() {
            @Override
           public void onClick(View view) {
                try {
                    ShowDialogBackgroundOptions("solid_colors");
                    afterSelectingBackground(view);

                }catch (Exception e){
                     Toast.makeText(Paint.this, "Can't be available in your device",
                       Toast.LENGTH_SHORT).show();
                }


            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShowDialogBackgroundOptions("gradients");
                    afterSelectingBackground(view);

                }catch (Exception e){
                    Toast.makeText(Paint.this, "Can't be available in your device",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShowDialogBackgroundOptions("decorative");
                    afterSelectingBackground(view);

                }catch (Exception e){
                    Toast.makeText(Paint.this, "Can't be available in your device",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The fourth thumbnail passes "fill", which must match the "fill" cases in
                    // ShowDialogBackgroundOptions.
                    ShowDialogBackgroundOptions("fill");
                    afterSelectingBackground(view);

                }catch (Exception e){
                    Toast.makeText(Paint.this, "Can't be available in your device",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ShowDialogBackgroundOptions("drawings");
                    afterSelectingBackground(view);

                }catch (Exception e){
                    Toast.makeText(Paint.this, "Can't be available in your device",
                            Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Same immersive sequence as the save dialog: the window is non-focusable while the
        // system-UI flags are set and focusable again before show().
        dialog_bg.setCancelable(true);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_bg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //Hide statusbar
        dialog_bg.getWindow().getDecorView()
                .setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_LOW_PROFILE);
        dialog_bg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    dialog_bg.show();
    }
    /**
     * Closes the category dialog, resets bg_change and erase to blue, highlights draw and
     * re-applies the brush. dialog_bg is assigned in ShowDialogTypeOfBackgrounds before the
     * handlers that call this are wired.
     */
    private void afterSelectingBackground(View v){
        dialog_bg.dismiss();
        bg_change.setBackgroundResource(R.drawable.blue_circular_button);
        erase.setBackgroundResource(R.drawable.blue_circular_button);
        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        callBrushType(v);
    }
    /**
     * Shows twelve choices for one category. The first switch fills slots c1 to c12 with previews
     * for value, and each slot's handler switches on the same value to apply the matching picture,
     * so both places must stay in step. For example, gradients slot c3 previews and applies
     * bg_gradient_threesome_three. An unknown value leaves the layout's previews and makes every
     * slot do nothing.
     */
    public void ShowDialogBackgroundOptions(String value)
    {
        dialog_bg2 = new Dialog(Paint.this);
        dialog_bg2.setContentView(R.layout.bg_less_options);
        dialog_bg2.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog_bg2.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getAttributes().windowAnimations = R.style.DialogAnimation;

         // The locals c3 to c6 hide the sample-id fields with those names for the rest of this
         // method, including inside the slot handlers.
         ImageButton back = dialog_bg2.findViewById(R.id.back);
        CircleImageView c1 = dialog_bg2.findViewById(R.id.c1);
        CircleImageView c2 = dialog_bg2.findViewById(R.id.c2);
        CircleImageView c3 = dialog_bg2.findViewById(R.id.c3);
        CircleImageView c4 = dialog_bg2.findViewById(R.id.c4);
        CircleImageView c5 = dialog_bg2.findViewById(R.id.c5);
        CircleImageView c6 = dialog_bg2.findViewById(R.id.c6);
        CircleImageView c7 = dialog_bg2.findViewById(R.id.c7);
        CircleImageView c8 = dialog_bg2.findViewById(R.id.c8);
        CircleImageView c9 = dialog_bg2.findViewById(R.id.c9);
        CircleImageView c10 = dialog_bg2.findViewById(R.id.c10);
        CircleImageView c11 = dialog_bg2.findViewById(R.id.c11);
        CircleImageView c12 = dialog_bg2.findViewById(R.id.c12);

        // These keys must match those passed by the five category handlers: solid_colors,
        // gradients, decorative, fill and drawings.
        switch (value){
            case "solid_colors":

               c1.setImageResource(R.drawable.s_white);
               c2.setImageResource(R.drawable.s_pink);
               c3.setImageResource(R.drawable.s_yellow);
               c4.setImageResource(R.drawable.s_orange);
               c5.setImageResource(R.drawable.s_purple);
               c6.setImageResource(R.drawable.s_green);
               c7.setImageResource(R.drawable.s_l_green);
               c8.setImageResource(R.drawable.s_indigo);
               c9.setImageResource(R.drawable.s_blue);
               c10.setImageResource(R.drawable.s_l_blue);
               c11.setImageResource(R.drawable.s_l_pink);
               c12.setImageResource(R.drawable.s_black);

                break;

            case "gradients":
                c1.setImageResource(R.drawable.bg_gradient_one);
                c2.setImageResource(R.drawable.bg_gradient_pink);
                c3.setImageResource(R.drawable.bg_gradient_threesome_three);
                c4.setImageResource(R.drawable.bg_gradient_threesome_five);
                c5.setImageResource(R.drawable.bg_gradient_purple_pink);
                c6.setImageResource(R.drawable.bg_gradient_orange);
                c7.setImageResource(R.drawable.bg_gradient_threesome_two);
                c8.setImageResource(R.drawable.bg_gradient_purple);
                c9.setImageResource(R.drawable.bg_gradient_green_pink);
                c10.setImageResource(R.drawable.bg_gradient_green_white);
                c11.setImageResource(R.drawable.bg_gradient_threesome);
                c12.setImageResource(R.drawable.bg_gradient_threesome_four);
                break;
            case "decorative":
                c1.setImageResource(R.drawable.b2);
                c2.setImageResource(R.drawable.b3);
                c3.setImageResource(R.drawable.b12);
                c4.setImageResource(R.drawable.b5);
                c5.setImageResource(R.drawable.b13);
                c6.setImageResource(R.drawable.b4);
                c7.setImageResource(R.drawable.b15);
                c8.setImageResource(R.drawable.b6);
                c9.setImageResource(R.drawable.b7);
                c10.setImageResource(R.drawable.b11);
                c11.setImageResource(R.drawable.b9);
                c12.setImageResource(R.drawable.pink_bg);
                break;
            // Fill pictures become the canvas background only; parent gets s_white, as the slot
            // handlers below show.
            case "fill":
                c1.setImageResource(R.drawable.fill10);
                c2.setImageResource(R.drawable.fill2);
                c3.setImageResource(R.drawable.fill3);
                c4.setImageResource(R.drawable.fill4);
                c5.setImageResource(R.drawable.fill5);
                c6.setImageResource(R.drawable.f_pig);
                c7.setImageResource(R.drawable.fill11);
                c8.setImageResource(R.drawable.f_train);
                c9.setImageResource(R.drawable.f_bee);
                c10.setImageResource(R.drawable.fill13);
                c11.setImageResource(R.drawable.f_bird);
                c12.setImageResource(R.drawable.f_cartoon);
                break;
            // Drawings are not backgrounds. Choosing one puts the picture in imageToDraw and sets
            // both backgrounds to s_white.
            case "drawings":
                c1.setImageResource(R.drawable.f1);
                c2.setImageResource(R.drawable.f4);
                c3.setImageResource(R.drawable.f5);
                c4.setImageResource(R.drawable.f8);
                c5.setImageResource(R.drawable.f9);
                c6.setImageResource(R.drawable.dr_p_bcake);
                c7.setImageResource(R.drawable.dr_p_bear);
                c8.setImageResource(R.drawable.dr_p_icecream);
                c9.setImageResource(R.drawable.dr_p_flower);
                c10.setImageResource(R.drawable.f3);
                c11.setImageResource(R.drawable.f2);
                c12.setImageResource(R.drawable.dr_p_sun);
                break;

        }

        // Back closes only this dialog; the category dialog was already dismissed right after this
        // one opened.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bg2.dismiss();
                bg_change.setBackgroundResource(R.drawable.blue_circular_button);
                drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
                callBrushType(v);
            }
        });

        // Each slot handler first shows or hides imageToDraw, then sets the canvas and parent
        // backgrounds, then calls bgChanges to reset bg_change and close this dialog. value is
        // captured from the method argument, so the handler uses the category this dialog was
        // opened with.
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            // "bgNull" is any string other than "drawings", so it hides
                            // imageToDraw.
                            setImageViewVisibility("bgNull");
                            // drawView and parent get the same drawable, so the canvas and the
                            // area around it show one background.
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_one);
                            parent.setBackgroundResource(R.drawable.bg_gradient_one);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b2);
                            parent.setBackgroundResource(R.drawable.b2);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill10);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            // The picture goes into imageToDraw, not into a background, so the
                            // canvas itself gets plain s_white.
                            imageToDraw.setImageResource(R.drawable.f1);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            // Some slot and category pairs try an interstitial before applying the
                            // background; the rest apply it directly.
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_pink);
                            parent.setBackgroundResource(R.drawable.s_pink);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_pink);
                            parent.setBackgroundResource(R.drawable.bg_gradient_pink);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b3);
                            parent.setBackgroundResource(R.drawable.b3);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill2);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f4);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_yellow);
                            parent.setBackgroundResource(R.drawable.s_yellow);
                            bgChanges();
                            break;
                        case "gradients":
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_threesome_three);
                            parent.setBackgroundResource(R.drawable.bg_gradient_threesome_three);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b12);
                            parent.setBackgroundResource(R.drawable.b12);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill3);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f5);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_orange);
                            parent.setBackgroundResource(R.drawable.s_orange);
                            bgChanges();
                            break;
                        case "gradients":
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_threesome_five);
                            parent.setBackgroundResource(R.drawable.bg_gradient_threesome_five);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b5);
                            parent.setBackgroundResource(R.drawable.b5);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill4);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f8);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_purple);
                            parent.setBackgroundResource(R.drawable.s_purple);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_purple_pink);
                            parent.setBackgroundResource(R.drawable.bg_gradient_purple_pink);
                            bgChanges();
                            break;
                        case "decorative":
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b13);
                            parent.setBackgroundResource(R.drawable.b13);
                            bgChanges();
                            break;
                        case "fill":
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill5);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f9);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_green);
                            parent.setBackgroundResource(R.drawable.s_green);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_orange);
                            parent.setBackgroundResource(R.drawable.bg_gradient_orange);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b4);
                            parent.setBackgroundResource(R.drawable.b4);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.f_pig);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.dr_p_bcake);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_l_green);
                            parent.setBackgroundResource(R.drawable.s_l_green);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_threesome_two);
                            parent.setBackgroundResource(R.drawable.bg_gradient_threesome_two);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b15);
                            parent.setBackgroundResource(R.drawable.b15);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill11);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.dr_p_bear);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_indigo);
                            parent.setBackgroundResource(R.drawable.s_indigo);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_purple);
                            parent.setBackgroundResource(R.drawable.bg_gradient_purple);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b6);
                            parent.setBackgroundResource(R.drawable.b6);
                            bgChanges();
                            break;
                        case "fill":
                            callInterstitialAd();
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.f_train);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.dr_p_icecream);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_blue);
                            parent.setBackgroundResource(R.drawable.s_blue);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_green_pink);
                            parent.setBackgroundResource(R.drawable.bg_gradient_green_pink);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b7);
                            parent.setBackgroundResource(R.drawable.b7);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.f_bee);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.dr_p_flower);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_l_blue);
                            parent.setBackgroundResource(R.drawable.s_l_blue);
                            bgChanges();
                        break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_green_white);
                            parent.setBackgroundResource(R.drawable.bg_gradient_green_white);
                            bgChanges();
                        break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b11);
                            parent.setBackgroundResource(R.drawable.b11);
                            bgChanges();
                        break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.fill13);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                        break;
                        case "drawings":
                            callInterstitialAd();
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f3);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                        break;

                    }

            }
        });
        c11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_l_pink);
                            parent.setBackgroundResource(R.drawable.s_l_pink);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_threesome);
                            parent.setBackgroundResource(R.drawable.bg_gradient_threesome);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.b9);
                            parent.setBackgroundResource(R.drawable.b9);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.f_bird);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            callInterstitialAd();
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.f2);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        c12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    switch (value){
                        case "solid_colors":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.s_black);
                            parent.setBackgroundResource(R.drawable.s_black);
                            bgChanges();
                            break;
                        case "gradients":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.bg_gradient_threesome_four);
                            parent.setBackgroundResource(R.drawable.bg_gradient_threesome_four);
                            bgChanges();
                            break;
                        case "decorative":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.pink_bg);
                            parent.setBackgroundResource(R.drawable.pink_bg);
                            bgChanges();
                            break;
                        case "fill":
                            setImageViewVisibility("bgNull");
                            drawView.setBackgroundResource(R.drawable.f_cartoon);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;
                        case "drawings":
                            setImageViewVisibility("drawings");
                            imageToDraw.setImageResource(R.drawable.dr_p_sun);
                            drawView.setBackgroundResource(R.drawable.s_white);
                            parent.setBackgroundResource(R.drawable.s_white);
                            bgChanges();
                            break;

                    }

            }
        });
        dialog_bg2.setCancelable(true);


        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_bg2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //Hide statusbar
        dialog_bg2.getWindow().getDecorView()
                .setSystemUiVisibility(SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_LOW_PROFILE);
        dialog_bg2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog_bg2.show();
    }
    /**
     * Only the exact string "drawings" shows imageToDraw; every other string, "bgNull" included,
     * hides it with GONE. equals is called on value, so null would throw.
     */
    private void setImageViewVisibility(String value){
        if (value.equals("drawings")){
            imageToDraw.setVisibility(View.VISIBLE);
        }else {
            imageToDraw.setVisibility(View.GONE);
        }
    }
    /**
     * Last step of each slot choice. It resets bg_change to blue and dismisses dialog_bg2, the
     * dialog built most recently by ShowDialogBackgroundOptions.
     */
    private void bgChanges(){
        bg_change.setBackgroundResource(R.drawable.blue_circular_button);

        dialog_bg2.dismiss();
    }
    /**
     * Handles the four tool buttons registered in init(). The checks are separate ifs, but a view
     * has one id, so only one branch runs per click.
     */
    @Override
    public void onClick(View view){

        // Draw plays the click and re-applies the current brush through turnOnPencil.
        if (view.getId() == R.id.draw_btn){
            if (myMusic){
                click_voice(view);
            }
            turnOnPencil(view);

        }

        // Erase turns itself yellow and the other tools blue, and calls setErase(true) on the
        // canvas. A later turnOnPencil or callBrushType passes the brush to setupDrawing again.
        if (view.getId() == R.id.erase_btn ){
            drawBtn.setBackgroundResource(R.drawable.blue_circular_button);
            newBtn.setBackgroundResource(R.drawable.blue_circular_button);
            erase.setBackgroundResource(R.drawable.yellow_circular_button);
            save.setBackgroundResource(R.drawable.blue_circular_button);
            drawView.setErase(true);
            if (myMusic){
                click_voice(view);
            }

        }
        // New turns itself yellow, plays the clear sound and asks for confirmation. Only the
        // dialog's yes handler clears the canvas.
        if (view.getId() == R.id.new_btn){
            drawBtn.setBackgroundResource(R.drawable.blue_circular_button);
            newBtn.setBackgroundResource(R.drawable.yellow_circular_button);
            erase.setBackgroundResource(R.drawable.blue_circular_button);
            save.setBackgroundResource(R.drawable.blue_circular_button);
            if (myMusic){
                clear_all_voice(view);
            }

            ShowDialogSaveAndNew("new", "Clear all", "Do you really want to clear all (you'll lose your current drawing)?");
        }
        // Save tries an interstitial first, then turns itself yellow and plays the save sound
        // before asking. The image is written only if yes is chosen.
        if (view.getId() == R.id.save_btn) {
            callInterstitialAd();
            drawBtn.setBackgroundResource(R.drawable.blue_circular_button);
            newBtn.setBackgroundResource(R.drawable.blue_circular_button);
            erase.setBackgroundResource(R.drawable.blue_circular_button);
            save.setBackgroundResource(R.drawable.yellow_circular_button);

            if (myMusic){
                save_voice(view);}
            ShowDialogSaveAndNew("save", "Save", "Do you want to save your art to gallery?");
        }
    }
    /**
     * Shows the current interstitial only if it has finished loading, then always replaces it with
     * a new instance and starts loading that one. Example: the first call shows an ad loaded since
     * startup; a second call moments later finds the new instance still loading, shows nothing and
     * starts yet another load.
     */
    private void callInterstitialAd(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // create again
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.INTERSTITIAL_AD_ID));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Puts the buttons in draw mode (draw yellow; new, erase and save blue) and passes bStyle and
     * brushEndCap to the canvas again. Callers set those fields first.
     */
    private void turnOnPencil(View v){
        drawBtn.setBackgroundResource(R.drawable.yellow_circular_button);
        newBtn.setBackgroundResource(R.drawable.blue_circular_button);
        erase.setBackgroundResource(R.drawable.blue_circular_button);
        save.setBackgroundResource(R.drawable.blue_circular_button);
        callBrushType(v);
    }
    /**
     * From API level R (30) onward, the window's insets controller hides the status bar; if
     * getInsetsController returns null, nothing is hidden. Older versions use FLAG_FULLSCREEN,
     * passed as both value and mask so that only that flag changes.
     */
    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onDestroy() {
        // The pool and its loaded samples hold native audio resources. onCreate makes a new one.
        sp.release();
        super.onDestroy();
    }

    /**
     * The first press sets doubleBackToExitPressedOnce, shows msg_salir and posts a reset 4000 ms
     * later. A second press before the reset exits. Example: presses at 0 s and 3 s exit; presses
     * at 0 s and 5 s only show the toast twice.
     */
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {
            // finishAndRemoveTask also removes the task from the recent list; super.onBackPressed
            // then runs the default back handling.
            finishAndRemoveTask();
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.msg_salir, Toast.LENGTH_SHORT).show();

        // The reset is posted to the main looper, the thread that handles back presses, so the
        // flag is read and written on one thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 4000);
    }

}
