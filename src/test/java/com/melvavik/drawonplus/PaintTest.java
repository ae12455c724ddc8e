/*
 * Drives the Paint activity under Robolectric with native graphics and checks what a user would
 * see. Each test starts a fresh activity, so no state carries over between tests. Tests press
 * views with performClick and feed DrawingView and the size bar synthetic MotionEvents. They read
 * the result back three ways: as pixels from a rendered snapshot, as the resource ids that
 * drawables were created from, and as sounds recorded by the shadow of the activity's SoundPool.
 * Saving is checked by reading back what the media-store provider kept, or by a provider that
 * refuses to insert.
 */
package com.melvavik.drawonplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {
    /**
     * The ten brush-look buttons in order, so BRUSHES[0] is bt1, the look the activity starts
     * with.
     */
    private static final int[] BRUSHES = {R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5,
            R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9, R.id.bt10};
    private Paint paint;
    private DrawingView canvas;
    private LinearLayout keys;

    /**
     * Runs before every test, giving each test a new activity that is created, started and
     * resumed, with its canvas and colour-key row.
     */
    @Before
    public void start() {
        paint = Robolectric.buildActivity(Paint.class).setup().get();
        canvas = paint.findViewById(R.id.drawing);
        keys = paint.findViewById(R.id.paint_colors);
    }

    private void click(int id) {
        paint.findViewById(id).performClick();
    }

    /**
     * Builds a one-pointer event with no meta keys and sends it through the view's normal
     * dispatch, so the view's own onTouchEvent handles it. The event is recycled once it has been
     * delivered.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Sends one down, ten evenly spaced moves and one up. For example, stroke(20, 100, 200, 100)
     * moves through x = 38, 56, …, 200 with y fixed at 100. The up event is what commits the
     * stroke to the bitmap.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        touch(canvas, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            touch(canvas, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(canvas, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * View.draw paints the view's background under the stored strokes, so untouched pixels show
     * the canvas background. With no background they read 0.
     */
    private Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Robolectric records which resource each drawable was inflated from, so images and button
     * states are compared by resource id.
     */
    private static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int background(int id) {
        return res(paint.findViewById(id).getBackground());
    }

    /**
     * The expected colour is parsed from the key's own tag, so tests do not depend on the
     * palette's actual values.
     */
    private int colour(int key) {
        return Color.parseColor(keys.getChildAt(key).getTag().toString());
    }

    private ShadowSoundPool sounds() {
        // Reads the activity's private field named sp by reflection to reach the shadow that
        // records which sounds were played.
        return shadowOf((SoundPool) ReflectionHelpers.getField(paint, "sp"));
    }

    private static Dialog dialog() {
        // Still returns a dialog after it is dismissed, which lets tests assert that it stopped
        // showing.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startsWithSizeSixInTheTwentyFirstKeysColourAndThePencilOn() {
        assertTrue(paint.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // A zero status-bar bit among the requested visible types means the activity asked to hide
        // the status bar.
        assertEquals(0, paint.getWindow().getInsetsController().getRequestedVisibleTypes() & WindowInsets.Type.statusBars());
        // The label reads "5" while the stroke below is checked to be 6 px wide.
        assertEquals("5", ((TextView) paint.findViewById(R.id.bSizeText)).getText().toString());
        assertEquals(R.drawable.paint_pressed, res(((ImageButton) keys.getChildAt(20)).getDrawable()));
        assertEquals(R.drawable.yellow_circular_button, background(R.id.draw_btn));
        stroke(20, 100, 200, 100);
        Bitmap drawn = snapshot();
        // Rows 97 to 102 are coloured, while rows 96 and 103 stay empty: a 6 px line centred on y
        // = 100.
        for (int y = 97; y < 103; y++) {
            assertEquals(colour(20), drawn.getPixel(100, y));
        }
        assertEquals(0, drawn.getPixel(100, 96));
        assertEquals(0, drawn.getPixel(100, 103));
    }

    @Test
    public void strokeLeavesThePickedColourOnlyWhereItPassed() {
        keys.getChildAt(3).performClick();
        stroke(20, 100, 200, 100);
        Bitmap drawn = snapshot();
        assertEquals(colour(3), drawn.getPixel(100, 100));
        // (100, 150) lies 50 px off the line and (250, 100) lies past its end at x = 200, so both
        // must stay transparent.
        assertEquals(0, drawn.getPixel(100, 150));
        assertEquals(0, drawn.getPixel(250, 100));
    }

    @Test
    public void eachKeyPlaysItsOwnNoteAndPicksItsColour() throws Exception {
        List<Integer> notes = new ArrayList<>();
        // Collects every raw sound resource by reflection. The three sounds removed below leave
        // only the key notes.
        for (Field field : R.raw.class.getFields()) {
            notes.add(field.getInt(null));
        }
        // The cast to Integer makes List.remove take an object; otherwise the int would be read as
        // an index.
        notes.remove((Integer) R.raw.ao);
        notes.remove((Integer) R.raw.correct);
        notes.remove((Integer) R.raw.snd_click);
        ShadowSoundPool pool = sounds();
        Set<Integer> played = new HashSet<>();
        // Key 20 is the one pressed at start, so it is the first key expected to turn unpressed.
        ImageButton previous = (ImageButton) keys.getChildAt(20);
        for (int i = 0; i < keys.getChildCount(); i++) {
            ImageButton key = (ImageButton) keys.getChildAt(i);
            // Switching to the eraser first checks that choosing a key brings the pencil back.
            click(R.id.erase_btn);
            pool.clearPlayed();
            key.performClick();
            List<Integer> now = new ArrayList<>();
            for (int note : notes) {
                if (pool.wasResourcePlayed(note)) {
                    now.add(note);
                }
            }
            assertEquals(1, now.size());
            played.add(now.get(0));
            assertEquals(R.drawable.paint_pressed, res(key.getDrawable()));
            assertEquals(R.drawable.paint, res(previous.getDrawable()));
            assertEquals(R.drawable.yellow_circular_button, background(R.id.draw_btn));
            assertEquals(R.drawable.blue_circular_button, background(R.id.erase_btn));
            previous = key;
        }
        // A set the size of the note list means the keys played every note, and no note was
        // missed.
        assertEquals(notes.size(), played.size());

        // With sound off a key still picks its colour, without a note.
        click(R.id.music);
        pool.clearPlayed();
        keys.getChildAt(5).performClick();
        for (int note : notes) {
            assertFalse(pool.wasResourcePlayed(note));
        }
        stroke(20, 100, 200, 100);
        assertEquals(colour(5), snapshot().getPixel(100, 100));
    }

    @Test
    public void musicButtonMutesAndUnmutesEverySound() {
        ShadowSoundPool pool = sounds();
        // The first press turns sound off and expects none of the three sounds. The second press
        // turns it back on and expects all three.
        for (boolean on : new boolean[]{false, true}) {
            click(R.id.music);
            assertEquals(on ? R.drawable.ic_sound : R.drawable.ic_no_sound,
                    res(((ImageButton) paint.findViewById(R.id.music)).getDrawable()));
            pool.clearPlayed();
            click(R.id.draw_btn);
            // The new and save dialogs are each closed with no, so nothing is cleared or stored.
            click(R.id.new_btn);
            dialog().findViewById(R.id.no).performClick();
            click(R.id.save_btn);
            dialog().findViewById(R.id.no).performClick();
            for (int sound : new int[]{R.raw.snd_click, R.raw.ao, R.raw.correct}) {
                assertEquals(on, pool.wasResourcePlayed(sound));
            }
        }
    }

    @Test
    public void panelButtonsHideAndShowTheirPanels() {
        // Each pair is a toggle button and the panel it hides: yellow while the panel shows, blue
        // while it is gone.
        for (int[] pair : new int[][]{{R.id.brush_type, R.id.bTypes}, {R.id.brushSize, R.id.bSize}}) {
            click(pair[0]);
            assertEquals(View.GONE, paint.findViewById(pair[1]).getVisibility());
            assertEquals(R.drawable.blue_circular_button, background(pair[0]));
            click(pair[0]);
            assertEquals(View.VISIBLE, paint.findViewById(pair[1]).getVisibility());
            assertEquals(R.drawable.yellow_circular_button, background(pair[0]));
        }
    }

    @Test
    public void eachBrushStyleLeavesItsOwnStrokeAndBordersOnlyItself() {
        List<Bitmap> strokes = new ArrayList<>();
        for (int brush : BRUSHES) {
            // The eraser is switched on before each pick to check that choosing a look also
            // returns to the pencil.
            click(R.id.erase_btn);
            click(brush);
            for (int other : BRUSHES) {
                assertEquals(other == brush ? Color.BLACK : Color.WHITE,
                        ((CircleImageView) paint.findViewById(other)).getBorderColor());
            }
            assertEquals(R.drawable.yellow_circular_button, background(R.id.draw_btn));
            // Clears the canvas so each snapshot holds only this brush's stroke. The diagonal path
            // lets caps, dashes and joins differ between looks.
            canvas.startNew();
            stroke(20, 60, 200, 140);
            Bitmap drawn = snapshot();
            for (Bitmap earlier : strokes) {
                // Each of the ten looks must differ from every look before it.
                assertFalse(drawn.sameAs(earlier));
            }
            strokes.add(drawn);
        }
        // Drawing bt1 again must reproduce the first bitmap exactly, which shows that no effect
        // from a later look lingers.
        click(R.id.bt1);
        canvas.startNew();
        stroke(20, 60, 200, 140);
        assertTrue(snapshot().sameAs(strokes.get(0)));
    }

    @Test
    public void squareAndRoundSetTheEndCapAndSwapTheirIcons() {
        ((VerticalSeekBar) paint.findViewById(R.id.brush_size_seekbar)).setProgress(30);
        click(R.id.square);
        assertEquals(R.drawable.ic_square_border, res(((ImageButton) paint.findViewById(R.id.square)).getDrawable()));
        assertEquals(R.drawable.ic_circle, res(((ImageButton) paint.findViewById(R.id.round)).getDrawable()));
        stroke(50, 100, 150, 100);
        // (162, 112) is 12 px past the end of the line and 12 px below it. A square cap with
        // half-width over 12 reaches that corner.
        assertEquals(colour(20), snapshot().getPixel(162, 112));

        click(R.id.round);
        assertEquals(R.drawable.ic_square, res(((ImageButton) paint.findViewById(R.id.square)).getDrawable()));
        assertEquals(R.drawable.ic_circle_border, res(((ImageButton) paint.findViewById(R.id.round)).getDrawable()));
        canvas.startNew();
        stroke(50, 100, 150, 100);
        Bitmap drawn = snapshot();
        assertEquals(colour(20), drawn.getPixel(162, 100));
        // A round cap reaches (162, 100), 12 px from the end point, but not (162, 112), about 17
        // px away.
        assertEquals(0, drawn.getPixel(162, 112));
    }

    @Test
    public void draggingTheSizeBarSetsTheBrushSizeAndLabel() {
        VerticalSeekBar bar = paint.findViewById(R.id.brush_size_seekbar);
        // The size bar maps y to max − max × y / height, so moving the finger down from half the
        // height to 0.8 of it lowers the progress.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 0.5f);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, bar.getHeight() * 0.8f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() * 0.8f);
        assertEquals("20", ((TextView) paint.findViewById(R.id.bSizeText)).getText().toString());
        stroke(20, 100, 200, 100);
        Bitmap drawn = snapshot();
        // A 20 px brush spans y = 90 to 110, so row 109 is coloured and row 112 is not.
        assertEquals(colour(20), drawn.getPixel(100, 109));
        assertEquals(0, drawn.getPixel(100, 112));
    }

    @Test
    public void eraserClearsStrokesUntilThePencilIsBack() {
        stroke(20, 100, 300, 100);
        click(R.id.erase_btn);
        assertEquals(R.drawable.yellow_circular_button, background(R.id.erase_btn));
        // The vertical erase crosses the horizontal line at x = 100. At x = 200 the line must
        // survive untouched.
        stroke(100, 50, 100, 150);
        Bitmap erased = snapshot();
        assertEquals(0, erased.getPixel(100, 100));
        assertEquals(colour(20), erased.getPixel(200, 100));

        click(R.id.draw_btn);
        assertEquals(R.drawable.blue_circular_button, background(R.id.erase_btn));
        stroke(100, 50, 100, 150);
        assertEquals(colour(20), snapshot().getPixel(100, 100));
    }

    @Test
    public void newClearsTheCanvasOnlyOnYes() {
        stroke(20, 100, 200, 100);
        // Both no and back must close the dialog and keep the drawing; only yes clears it.
        for (int close : new int[]{R.id.no, R.id.back}) {
            click(R.id.new_btn);
            dialog().findViewById(close).performClick();
            assertFalse(dialog().isShowing());
            assertEquals(colour(20), snapshot().getPixel(100, 100));
        }
        click(R.id.new_btn);
        dialog().findViewById(R.id.yes).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(0, snapshot().getPixel(100, 100));
    }

    /**
     * Opens image row 1 of the external images collection. The provider numbers rows from 1, so
     * this is the first picture saved. If nothing was saved, opening the missing file throws
     * FileNotFoundException.
     */
    private Bitmap stored() throws Exception {
        try (InputStream in = paint.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void saveStoresTheDrawingInTheGallery() throws Exception {
        // Registers the provider under the "media" authority so the activity's save can insert and
        // write a file.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ((VerticalSeekBar) paint.findViewById(R.id.brush_size_seekbar)).setProgress(30);
        stroke(20, 100, 200, 100);
        click(R.id.save_btn);
        dialog().findViewById(R.id.yes).performClick();
        assertEquals("Drawing saved to Gallery!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
        int pixel = stored().getPixel(100, 100);
        // Channels are compared within 23 rather than exactly, since the stored picture is encoded
        // and decoded again and need not match bit for bit.
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour(20))) < 24);
        assertTrue(Math.abs(Color.green(pixel) - Color.green(colour(20))) < 24);
        assertTrue(Math.abs(Color.blue(pixel) - Color.blue(colour(20))) < 24);
    }

    /** A media store that takes no more images, as a full one does. */
    public static class FullStore extends MediaProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    @Test
    public void saveSaysItCouldNotSaveWhenTheStoreRefuses() {
        Robolectric.setupContentProvider(FullStore.class, "media");
        click(R.id.save_btn);
        dialog().findViewById(R.id.yes).performClick();
        assertEquals("Oops! Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog().isShowing());
    }

    @Test
    public void saveNoAndBackStoreNothing() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        stroke(20, 100, 200, 100);
        for (int close : new int[]{R.id.no, R.id.back}) {
            click(R.id.save_btn);
            dialog().findViewById(close).performClick();
            assertFalse(dialog().isShowing());
        }
        // No toast at all means neither the success nor the failure path of saving ran.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Reaching the next line would mean row 1 exists, so only FileNotFoundException counts as
        // a pass.
        try {
            stored();
            throw new AssertionError("an image was stored");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void eachBackgroundCategoryOpensTwelveChoicesAndBackCloses() {
        // For each of the five categories, the category dialog must show both frames. Picking a
        // category closes that dialog and opens one with twelve different pictures, which back
        // then closes.
        for (int category : new int[]{R.id.solid_colors, R.id.gradients, R.id.decorative, R.id.neon, R.id.drawing}) {
            click(R.id.bg_change);
            Dialog categories = dialog();
            assertEquals(View.VISIBLE, categories.findViewById(R.id.frame_fill).getVisibility());
            assertEquals(View.VISIBLE, categories.findViewById(R.id.frame_draw).getVisibility());
            categories.findViewById(category).performClick();
            assertFalse(categories.isShowing());
            Dialog choices = dialog();
            assertTrue(choices.isShowing());
            Set<Integer> pictures = new HashSet<>();
            for (int c : new int[]{R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6,
                    R.id.c7, R.id.c8, R.id.c9, R.id.c10, R.id.c11, R.id.c12}) {
                pictures.add(res(((ImageView) choices.findViewById(c)).getDrawable()));
            }
            assertEquals(12, pictures.size());
            choices.findViewById(R.id.back).performClick();
            assertFalse(choices.isShowing());
        }
        click(R.id.bg_change);
        // The background button stays yellow while its dialog is open and turns blue once the
        // dialog closes.
        assertEquals(R.drawable.yellow_circular_button, background(R.id.bg_change));
        dialog().findViewById(R.id.back).performClick();
        assertFalse(dialog().isShowing());
        assertEquals(R.drawable.blue_circular_button, background(R.id.bg_change));
    }

    /**
     * Opens the background dialog, picks a category, then a choice, and expects the choice to
     * close the last dialog.
     */
    private void choose(int category, int choice) {
        click(R.id.bg_change);
        dialog().findViewById(category).performClick();
        dialog().findViewById(choice).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void backgroundChoicesSetTheCanvasAndScreenOrTheOutline() {
        ImageView outline = paint.findViewById(R.id.image_to_draw);
        choose(R.id.solid_colors, R.id.c9);
        assertEquals(R.drawable.s_blue, background(R.id.drawing));
        assertEquals(R.drawable.s_blue, background(R.id.parent));
        stroke(20, 100, 200, 100);
        Bitmap drawn = snapshot();
        assertEquals(colour(20), drawn.getPixel(100, 100));
        // An untouched pixel must equal the chosen solid colour, because snapshot paints the
        // view's background.
        assertEquals(Color.parseColor("#1565C0"), drawn.getPixel(100, 150));

        // A picture choice goes on the canvas only, leaves the screen white and hides the outline.
        choose(R.id.neon, R.id.c6);
        assertEquals(R.drawable.f_pig, background(R.id.drawing));
        assertEquals(R.drawable.s_white, background(R.id.parent));
        assertEquals(View.GONE, outline.getVisibility());

        // A drawing choice shows its picture as an outline over a white canvas.
        choose(R.id.drawing, R.id.c9);
        assertEquals(View.VISIBLE, outline.getVisibility());
        assertEquals(R.drawable.dr_p_flower, res(outline.getDrawable()));
        assertEquals(R.drawable.s_white, background(R.id.drawing));
    }

    @Test
    public void backTwiceWithinFourSecondsCloses() {
        paint.onBackPressed();
        // The first back press only shows the exit message; the second one finishes the activity.
        assertEquals(paint.getString(R.string.msg_salir), ShadowToast.getTextOfLatestToast());
        assertFalse(paint.isFinishing());
        paint.onBackPressed();
        assertTrue(paint.isFinishing());

        Paint again = Robolectric.buildActivity(Paint.class).setup().get();
        again.onBackPressed();
        // Advancing the main looper by 4 seconds lets the window for a second press run out, so
        // the next back press does not finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        again.onBackPressed();
        assertFalse(again.isFinishing());
    }
}
