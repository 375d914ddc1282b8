/*
 * Runs each screen under Robolectric through its views, touches and the intents it starts, and
 * checks the outcome in the JPEGs the app writes into the media store. Helpers store striped PNG
 * inputs, open screens from their show methods or intents, answer pickers and play gestures.
 * Colours are compared loosely, since saved JPEGs and scaled bitmaps only come near the exact
 * values.
 */
package com.raltevo.psima;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.raltevo.psima.activity.*;
import com.raltevo.psima.adapter.RcfViewAdapter;
import com.raltevo.psima.entity.*;
import com.raltevo.psima.util.ThisUtils;
import com.raltevo.psima.view.MosaicView;
import com.xiaopo.flying.puzzle.PuzzleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.util.*;

/** Each job as a user runs it, on pictures that the test puts into the media store. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The storage permission that home(true) grants and the permission test first denies and then
     * grants.
     */
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The id that initEditorTopBar gives its save button.
     */
    static final int SAVE = R.id.top_bar_right_text;

    /** A 200 x 100 PNG in the media store: vertical stripes, stripe pixels wide, alternately a and b. */
    static String picture(int a, int b, int stripe) throws IOException {
        int[] pixels = new int[200 * 100];
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = i % 200 / stripe % 2 == 0 ? a : b;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = resolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver().openOutputStream(uri)) {
            Bitmap.createBitmap(pixels, 200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The media store picks the file, and its path is read back from the DATA column.
        return paths(uri, null).get(0);
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** The files of the media store's rows at uri that match the selection, oldest first. */
    static List<String> paths(Uri uri, String selection, String... args) {
        List<String> paths = new ArrayList<>();
        // Sorting by _id gives the order of insertion.
        try (Cursor rows = resolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, "_id")) {
            while (rows.moveToNext())
                paths.add(rows.getString(0));
        }
        return paths;
    }

    /** The JPEGs saved into the media store. */
    static List<String> saved() {
        // The MIME filter leaves out the PNG inputs, so only the app's output counts.
        return paths(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "mime_type = ?", "image/jpeg");
    }

    static Bitmap lastSaved() {
        return BitmapFactory.decodeFile(saved().get(saved().size() - 1));
    }

    static MainActivity home(boolean access) {
        if (access)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The fragment transaction commits asynchronously; idling runs it so the home fragment's
        // views exist.
        idle();
        return home;
    }

    static Activity host() {
        return Robolectric.setupActivity(Activity.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so each started activity is checked once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from that very intent, so the new screen gets the extras exactly as they were
        // sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MosaicActivity mosaic() throws IOException {
        Activity host = host();
        // The 3-pixel stripes match the 6-pixel mosaic blocks of a 200 x 100 picture, so each
        // block holds one black stripe and one white stripe.
        MosaicActivity.show(host, picture(Color.BLACK, Color.WHITE, 3));
        return next(host, MosaicActivity.class);
    }

    static PictureEditorActivity editor(String path, int mode) {
        Activity host = host();
        PictureEditorActivity.show(host, path, mode);
        return next(host, PictureEditorActivity.class);
    }

    /** Answers the picker that the activity opened with these pictures. */
    static void pick(Activity activity, String... paths) {
        // A multi-pick returns its files as ClipData items, the first made with newRawUri.
        ClipData picked = ClipData.newRawUri(null, Uri.fromFile(new File(paths[0])));
        for (int i = 1; i < paths.length; i++)
            picked.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]))));
        Intent answer = new Intent();
        answer.setClipData(picked);
        // Answers the latest startActivityForResult with RESULT_OK, as if the user had picked.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, answer);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void tap(Activity activity, int list, int position) {
        ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A finger down at x0, y0 and up at x1, y1. */
    static void stroke(View view, float... points) {
        for (int i = 0; i < points.length; i += 2)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, points[i], points[i + 1], 0));
    }

    /** A stroke down the view at the picture's column x: the 200 x 100 picture fills the view's width. */
    static void vertical(View view, int x) {
        // On a 400-pixel-wide view, column 63 sits at x 126, and the stroke runs the view's full
        // height.
        stroke(view, x * view.getWidth() / 200f, 0, x * view.getWidth() / 200f, view.getHeight());
    }

    /** Whether the 3-pixel stripes of the 6-pixel block at column x became one colour. */
    static boolean pixelated(Bitmap bitmap, int x) {
        // The block at 60 spans columns 60-65. Column 61 is in the black stripe 60-62 and column
        // 64 in the white stripe 63-65, so the two match only once the mosaic covers them.
        return near(bitmap.getPixel(x + 1, 50), bitmap.getPixel(x + 4, 50));
    }

    static boolean near(int expected, int actual) {
        // Sums the red, green and blue differences; (117, 117, 117) against (115, 118, 119) gives
        // 5, well under 60.
        return Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual)) < 60;
    }

    static void assertSavedAndFinished(Activity activity) {
        // The text is the save toast from initEditorTopBar.
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** The README's start command runs this test, which writes target/home.png. */
    @Test
    public void startShowsTitleAndSixToolsInThreeColumns() throws IOException {
        var home = home(false);
        assertEquals("首页", ((QMUITopBarLayout) home.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        RecyclerView list = home.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the decor view, so the shot shows the whole window as laid out.
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void storageAccessIsAskedByTheButtonAndLoadsThePictures() throws IOException {
        picture(Color.RED, Color.RED, 1);
        picture(Color.BLUE, Color.BLUE, 1);
        MainActivity home = home(false);
        // Without the permission, the cover flow stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.rcfView).getVisibility());
        click(home, R.id.btn_permission);
        // The denial goes straight to the callback, under the code of the request that home made.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_permission).getVisibility());
        // Once the permission is granted, a second click finds access and loads the two stored
        // pictures.
        shadowOf(home.getApplication()).grantPermissions(WRITE);
        click(home, R.id.btn_permission);
        assertEquals(View.GONE, home.findViewById(R.id.btn_permission).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rcfView).getVisibility());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rcfView)).getAdapter().getItemCount());
    }

    @Test
    public void withAccessButNoPicturesTheEmptyViewShows() {
        assertEquals(View.VISIBLE, home(true).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void tappedPictureOpensFullScreen() throws IOException {
        picture(Color.RED, Color.RED, 1);
        picture(Color.BLUE, Color.BLUE, 1);
        MainActivity home = home(true);
        // Tapping the second cover should preview the second item's path.
        tap(home, R.id.rcfView, 1);
        String second = ((RcfViewAdapter) ((RecyclerView) home.findViewById(R.id.rcfView)).getAdapter()).getItem(1).getPath();
        assertEquals(second, next(home, ImagePreview.PreviewActivity.class).getIntent().getStringExtra("image"));
    }

    @Test
    public void toolsRouteThePickedPicture() throws IOException {
        // Stripe 100 makes a red left half and a blue right half.
        String path = picture(Color.RED, Color.BLUE, 100);
        var home = home(false);
        // Tool 1 opens the layout picker directly, without a picture pick.
        tap(home, R.id.list, 1);
        assertEquals(SplicingTemplateActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Each row holds the tool position, the screen opened, the path extra, the int extra and
        // its value; the empty key reads the default 0 from an absent extra.
        Object[][] routes = {{0, PictureEditorActivity.class, "path", "mode", 2}, {2, MosaicActivity.class, "paths", "", 0},
                {3, PictureEditorActivity.class, "path", "mode", 3}, {4, PictureEditorActivity.class, "path", "mode", 1},
                {5, DrawBaseActivity2.class, "camera_path", "type", 3}};
        for (Object[] route : routes) {
            tap(home, R.id.list, (int) route[0]);
            // Answers the picker opened by the tap, and its result opens the next screen.
            pick(home, path);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
            assertEquals(path, opened.getStringExtra((String) route[2]));
            assertEquals(route[4], opened.getIntExtra((String) route[3], 0));
        }
    }

    @Test
    public void mosaicPixelatesStrokesUndoesTheLastAndSaves() throws IOException {
        var mosaic = mosaic();
        MosaicView view = mosaic.findViewById(R.id.mv_picture_edit);
        // Each stroke is 18 picture pixels wide (three 6-pixel blocks) and centred on column 63 or
        // 153, so it covers the block at 60 or 150.
        vertical(view, 63);
        vertical(view, 153);
        assertTrue(pixelated(view.getImageBitmap(), 60) && pixelated(view.getImageBitmap(), 150));
        // Undo removes the later stroke at 153, so only column 60 stays pixelated in the saved
        // file.
        click(mosaic, R.id.ib_picture_edit_item_back);
        click(mosaic, SAVE);
        assertTrue(pixelated(lastSaved(), 60));
        assertFalse(pixelated(lastSaved(), 150));
        assertSavedAndFinished(mosaic);
    }

    /** Clear removes every stroke, undo without strokes does nothing, cancel leaves unsaved. */
    @Test
    public void mosaicClearUndoWithoutStrokesAndCancel() throws IOException {
        var mosaic = mosaic();
        MosaicView view = mosaic.findViewById(R.id.mv_picture_edit);
        vertical(view, 63);
        click(mosaic, R.id.ib_picture_edit_item_clear);
        click(mosaic, R.id.ib_picture_edit_item_back);
        assertFalse(pixelated(view.getImageBitmap(), 60));
        click(mosaic, R.id.ib_picture_edit_item_cancel);
        assertTrue(mosaic.isFinishing());
        assertEquals(0, saved().size());
    }

    static PhotoActivity photo(Bitmap photo) {
        // The photo goes into the shared static before the activity is set up.
        ThisUtils.currentPhoto = photo;
        return Robolectric.setupActivity(PhotoActivity.class);
    }

    /** Save writes the photo; share writes it and offers its content URI, and a save after it writes no second file. */
    @Test
    public void photoIsShownSavedAndShared() {
        Bitmap taken = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        var photo = photo(taken);
        // The image view shows the very bitmap that was set, not a copy.
        assertEquals(taken, ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable()).getBitmap());
        click(photo, R.id.qtv_save);
        assertTrue(photo.isFinishing());
        photo = photo(taken);
        click(photo, R.id.qtv_share);
        Intent share = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the share intent in EXTRA_INTENT, and its stream must carry the app's
        // FileProvider authority.
        assertEquals("com.raltevo.psima.fileprovider", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
        click(photo, R.id.qtv_save);
        assertEquals(2, saved().size());
    }

    /** Rephotograph recycles and clears the photo; without a photo the screen closes. */
    @Test
    public void photoRephotographAndNoPhoto() {
        Bitmap taken = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        click(photo(taken), R.id.qtv_rephotograph);
        assertTrue(taken.isRecycled());
        assertNull(ThisUtils.currentPhoto);
        assertTrue(photo(null).isFinishing());
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
    }

    /** The drag starts above the picture and ends past its right and bottom edges, so the crop stops at them. */
    @Test
    public void cropSavesTheDraggedRectangle() throws IOException {
        var crop = editor(picture(Color.RED, Color.BLUE, 100), 2);
        ImageView view = crop.findViewById(R.id.iv_picture);
        // The drag runs from picture pixel (50, -20) to (260, 120), mapped into view coordinates
        // so the touches land on those points. toPicture clamps them to (50, 0) and (200, 100),
        // which gives a 150 x 100 crop.
        float[] drag = {50, -20, 260, 120};
        view.getImageMatrix().mapPoints(drag);
        stroke(view, drag);
        click(crop, SAVE);
        Bitmap saved = lastSaved();
        assertEquals(150 * 100, saved.getWidth() * saved.getHeight());
        // Saved column 25 was column 75 in the red half, and saved column 100 was column 150 in
        // the blue half.
        assertTrue(near(Color.RED, saved.getPixel(25, 50)) && near(Color.BLUE, saved.getPixel(100, 50)));
        assertSavedAndFinished(crop);
    }

    @Test
    public void textIsDrawnWhereTapped() throws IOException {
        var text = editor(picture(Color.WHITE, Color.WHITE, 1), 3);
        ((EditText) text.findViewById(R.id.et_text)).setText("WW");
        ImageView view = text.findViewById(R.id.iv_picture);
        // Picture point (50, 60) is where the text's baseline starts. At text size 20 the glyphs
        // rise above it into the checked box, columns 50-69 and rows 46-59.
        float[] at = {50, 60};
        view.getImageMatrix().mapPoints(at);
        stroke(view, at[0], at[1], at[0], at[1]);
        click(text, SAVE);
        Bitmap saved = lastSaved();
        // Counts pixels whose red exceeds green by more than 80, which white never does.
        int red = 0;
        for (int x = 50; x < 70; x++)
            for (int y = 46; y < 60; y++)
                red += Color.red(saved.getPixel(x, y)) - Color.green(saved.getPixel(x, y)) > 80 ? 1 : 0;
        // A point away from the text must stay white.
        assertTrue(red > 10 && near(Color.WHITE, saved.getPixel(150, 30)));
    }

    /** Grey, warm and inverted, in the order of the buttons. */
    @Test
    public void filtersChangeTheColoursAsNamed() throws IOException {
        String path = picture(Color.rgb(200, 100, 40), Color.rgb(200, 100, 40), 1);
        // Grey gives 117 in each channel. Warm scales green by 0.85 and blue by 0.6, and inversion
        // gives 255 minus each channel: 55, 155, 215.
        int[] expected = {Color.rgb(117, 117, 117), Color.rgb(200, 85, 24), Color.rgb(55, 155, 215)};
        for (int i = 0; i < expected.length; i++) {
            // A fresh editor is opened for each filter, since each save finishes the screen.
            var filter = editor(path, 1);
            ((LinearLayout) filter.findViewById(R.id.ll_filter)).getChildAt(i).performClick();
            click(filter, SAVE);
            assertTrue(near(expected[i], lastSaved().getPixel(100, 50)));
        }
    }

    @Test
    public void doodleDrawsStrokesAndUndoRemovesTheLast() throws IOException {
        var home = home(false);
        tap(home, R.id.list, 5);
        // Tool 5's pick opens the doodle screen on a white picture.
        pick(home, picture(Color.WHITE, Color.WHITE, 1));
        var doodle = next(home, DrawBaseActivity2.class);
        vertical(doodle.findViewById(R.id.mv_picture_edit), 50);
        vertical(doodle.findViewById(R.id.mv_picture_edit), 150);
        // Undo removes the stroke at 150, leaving red only at 50.
        click(doodle, R.id.ib_picture_edit_item_back);
        click(doodle, SAVE);
        assertTrue(near(Color.RED, lastSaved().getPixel(50, 50)) && near(Color.WHITE, lastSaved().getPixel(150, 50)));
        assertSavedAndFinished(doodle);
    }

    @Test
    public void spliceToolLaysThePickedPicturesIntoTheTappedLayout() throws IOException {
        var home = home(false);
        tap(home, R.id.list, 1);
        var templates = next(home, SplicingTemplateActivity.class);
        RecyclerView grid = templates.findViewById(R.id.recycler_splicing_template);
        // One thumbnail per puzzle layout.
        assertEquals(PuzzleUtils.getAllPuzzleLayouts().size(), grid.getAdapter().getItemCount());
        tap(templates, R.id.recycler_splicing_template, 3); // one row above two: three areas
        assertEquals("请选择3张照片！", ShadowToast.getTextOfLatestToast());
        // The picker opened for the layout must allow several pictures.
        assertTrue(shadowOf(templates).peekNextStartedActivityForResult().intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        pick(templates, picture(Color.RED, Color.RED, 1), picture(Color.GREEN, Color.GREEN, 1), picture(Color.BLUE, Color.BLUE, 1));
        var collage = next(templates, SplicingTemplateNextActivity.class);
        click(collage, SAVE);
        Bitmap saved = lastSaved();
        int w = saved.getWidth();
        // In the square collage of width w, red is in the middle of the top row, green at the
        // bottom left and blue at the bottom right.
        assertTrue(near(Color.RED, saved.getPixel(w / 2, w / 4)) && near(Color.GREEN, saved.getPixel(w / 4, w * 3 / 4))
                && near(Color.BLUE, saved.getPixel(w * 3 / 4, w * 3 / 4)));
        assertSavedAndFinished(collage);
    }

    /** A straight and a slant layout of two areas with one picture: the second area stays plain, no pixel lies outside the areas. */
    @Test
    public void collageAreasCoverThePictureAndAreasWithoutAPictureStayPlain() throws IOException {
        ArrayList<String> one = new ArrayList<>(List.of(picture(Color.RED, Color.RED, 1)));
        for (int position : new int[]{0, 7}) {
            Activity host = host();
            SplicingTemplateNextActivity.show(host, one, 0, 2, position);
            click(next(host, SplicingTemplateNextActivity.class), SAVE);
            Bitmap saved = lastSaved();
            int w = saved.getWidth();
            // Red is expected in the left area at x w/8, and light grey in the plain second area
            // at 7w/8.
            assertTrue(near(Color.RED, saved.getPixel(w / 8, w / 2)) && near(Color.LTGRAY, saved.getPixel(w * 7 / 8, w / 2)));
            // Checks every seventh pixel in both directions across the w x w square; black would
            // mean no area covers it.
            for (int x = 0; x < w; x += 7)
                for (int y = 0; y < w; y += 7)
                    assertFalse(near(Color.BLACK, saved.getPixel(x, y)));
        }
    }

    @Test
    public void pictureModelSurvivesAParcel() {
        PictureModel model = new PictureModel();
        model.setPath("/p.jpg");
        model.setDate("2026-12-17");
        model.setLatitude(31.2);
        model.setLongitude(121.5);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so rewinding lets createFromParcel read from the
        // start.
        parcel.setDataPosition(0);
        PictureModel copy = PictureModel.CREATOR.createFromParcel(parcel);
        assertEquals("/p.jpg 2026-12-17 31.2 121.5", copy.getPath() + " " + copy.getDate() + " " + copy.getLatitude() + " " + copy.getLongitude());
    }

    /** Top: six icons of type 1; down: fourteen, the first and third of type 1, the rest of type 2. */
    @Test
    public void dataModelListsGiveTypesAndIcons() {
        StringBuilder types = new StringBuilder();
        for (List<DataModel> list : List.of(DataModel.getTopData(), DataModel.getDownData()))
            for (DataModel model : list) {
                types.append(model.getItemType());
                // Each img must name a drawable the app can load.
                assertNotNull(RuntimeEnvironment.getApplication().getDrawable(model.getImg()));
            }
        // The six top types come first, followed by the fourteen down types, in list order.
        assertEquals("11111112122222222222", types.toString());
    }
}
