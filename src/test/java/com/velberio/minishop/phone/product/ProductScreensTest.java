package com.velberio.minishop.phone.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.ProductDAO;
import com.velberio.minishop.domain.dbobjects.CatalogObject;
import com.velberio.minishop.domain.dbobjects.ProdImageObject;
import com.velberio.minishop.domain.dbobjects.ProductObject;
import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UnitObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.NavigationDrawerFragment.MenuItemId;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.product.detail.FragmentProductDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.dao.factory.ImageDaoProvider;
import app.dao.factory.ProductRepository;
import app.dao.factory.UnitDaoFactory;
import app.db.DatabaseHelper;
import app.license.RecordStatus;
import app.util3.AppSettings;
import session.SessionHolder;

/** The product screens as the drawer of the main screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }

    private PhoneMain mainAs(long role) {
        UserObject user = new UserObject();
        user.UserId = 7L;
        user.RoleId = role;
        SessionHolder.currentUser = user;
        controller = Robolectric.buildActivity(PhoneMain.class).setup();
        return controller.get();
    }

    private ActivityController<PhoneMain> controller;

    private static Fragment open(PhoneMain main, MenuItemId row) {
        main.selectDrawerItem(row.ordinal());
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private long product(String name, String serial) throws Exception {
        ProductObject p = new ProductObject();
        p.Name = name;
        p.SerialNum = serial;
        p.Quantity = 3;
        return new ProductDAO(context).insert(p);
    }

    /** Waits for the screen's background work and shows its result. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theProductRowOfTheDrawerListsTheStoresProducts() throws Exception {
        product("Tea", "T1");
        product("Soap", "S1");
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);

        Fragment screen = open(main, MenuItemId.PRODUCT);
        settle();

        assertTrue(screen instanceof FragmentProduct);
        RecyclerView list = main.findViewById(R.id.fragment_product_list_rcvProductList);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aSearchBySerialNumberListsOnlyTheMatchingProduct() throws Exception {
        product("Tea", "T1");
        product("Soap", "S1");
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        open(main, MenuItemId.PRODUCT);
        settle();

        ((TextView) main.findViewById(R.id.fragment_product_list_edtSearchBySerialKeyWord)).setText("S1");
        main.findViewById(R.id.fragment_product_list_btnSearchBySerial).performClick();
        settle();

        RecyclerView list = main.findViewById(R.id.fragment_product_list_rcvProductList);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Lists the products and taps the first row (ShareProductTest opens its product so too). */
    public static FragmentProductDetail openFirstProduct(PhoneMain main) throws Exception {
        open(main, MenuItemId.PRODUCT);
        settle();
        RecyclerView list = main.findViewById(R.id.fragment_product_list_rcvProductList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        return (FragmentProductDetail) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void tappingAProductOpensItsDetail() throws Exception {
        product("Tea", "T1");
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        openFirstProduct(main);

        TextView name = main.findViewById(R.id.phone_product_detail_EdtName);
        assertEquals("Tea", name.getText().toString());
    }

    /** A small JPEG photo, as a camera would leave it. */
    public static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void photosTakenWhileTheMainScreenIsStoppedShowInTheGalleryWhenTheProductOpensAgain() throws Exception {
        new DatabaseHelper(context).getWritableDatabase()
                .execSQL("INSERT INTO catalog (CatId, Name, LevelNumber, ParentId) VALUES (905, ?, 0, 0)", new Object[]{"Drinks"});
        UnitObject jar = new UnitObject();
        jar.Name = "Jar";
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.SerialNum = "T1";
        tea.CatId = 905;
        tea.UnitId = UnitDaoFactory.create(context).insert(jar);
        new ProductDAO(context).insert(tea);
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        FragmentProductDetail detail = openFirstProduct(main);

        // Cameras given EXTRA_OUTPUT answer with no data, or with the Uri they were given; the last
        // capture is cancelled.
        for (int shot = 0; shot < 3; shot++) {
            main.findViewById(R.id.phone_product_detail_btnCamera).performClick();
            Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
            controller.pause().stop();
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File picture = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
            photo("shot.jpg").renameTo(picture);
            shadowOf(main).receiveResult(capture, shot < 2 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    shot == 0 ? null : new Intent().setData(output));
            controller.restart().resume();
            settle();
            assertSame(detail, main.getSupportFragmentManager().findFragmentById(R.id.container));
        }
        openFirstProduct(main);

        assertEquals(2, ((Gallery) main.findViewById(R.id.phone_product_detail_imageGallery)).getAdapter().getCount());
        try (Cursor images = new DatabaseHelper(context).getReadableDatabase().rawQuery("SELECT Id FROM prod_image", null)) {
            while (images.moveToNext()) {
                assertTrue(new File(AppSettings.productImagesDir, images.getLong(0) + ".jpg").exists());
                assertTrue(new File(AppSettings.productImagesDir, images.getLong(0) + "_64.jpg").exists());
            }
        }
    }

    @Test
    public void sharingAProductWithAPhotoPutsItsSummaryOnTheClipboard() throws Exception {
        ProductObject tea = new ProductObject();
        tea.Name = "Tea";
        tea.SerialNum = "T1";
        ProdImageObject image = new ProdImageObject();
        image.ProdId = ProductRepository.getInstance().insert(tea);
        long imageId = ImageDaoProvider.get(context).insert(image);
        File dir = new File(AppSettings.productImagesDir);
        dir.mkdirs();
        photo("shot.jpg").renameTo(new File(dir, imageId + ".jpg"));
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        openFirstProduct(main);

        main.findViewById(R.id.phone_product_detail_btnFacebookShare).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(": Tea"));
    }

    /** Lists the products, taps the first row's delete button and confirms. */
    private RecyclerView deleteFirstProduct() throws Exception {
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        open(main, MenuItemId.PRODUCT);
        settle();
        RecyclerView list = main.findViewById(R.id.fragment_product_list_rcvProductList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fragment_product_list_item_view_btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return list;
    }

    @Test
    public void aDeletedProductLeavesTheListOnTheServerAndHere() throws Exception {
        ProductObject p = new ProductObject();
        p.Name = "Tea";
        long id = ProductRepository.getInstance().insert(p);

        RecyclerView list = deleteFirstProduct();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(RecordStatus.INACTIVE, new ProductDAO(context).getById(id).status);
    }

    @Test
    public void aProductTheServerDoesNotKnowStaysListed() throws Exception {
        new DatabaseHelper(context).getWritableDatabase()
                .execSQL("INSERT INTO prod (ProdId, CatId, Name, UnitId, Status) VALUES (900001, 0, ?, 0, 1)", new Object[]{"Tea"});

        RecyclerView list = deleteFirstProduct();

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aNamedPriceAddedToAProductIsListedForIt() throws Exception {
        ProductObject p = new ProductObject();
        p.Name = "Tea";
        ProductRepository.getInstance().insert(p);
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        open(main, MenuItemId.PRODUCT);
        settle();
        RecyclerView products = main.findViewById(R.id.fragment_product_list_rcvProductList);
        products.measure(0, 0);
        products.layout(0, 0, 480, 800);
        products.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.fragment_product_list_product_item_tvSuggestPrice).performClick();
        settle();

        main.findViewById(R.id.fragment_product_price_suggestion_btnAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_add_product_sale_price_suggestion_etName)).setText("Wholesale");
        ((TextView) dialog.findViewById(R.id.dialog_add_product_sale_price_suggestion_etSalePrice)).setText("25");
        dialog.findViewById(R.id.dialog_add_product_sale_price_suggestion_btnSave).performClick();
        settle();

        RecyclerView prices = main.findViewById(R.id.fragment_product_price_suggestion_rcvPriceSuggestionList);
        assertEquals(1, prices.getAdapter().getItemCount());
    }

    @Test
    public void theAttributesTabShowsThoseOfTheChosenCatalog() throws Exception {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL("INSERT INTO catalog (CatId, Name, LevelNumber, ParentId) VALUES (905, ?, 0, 0)", new Object[]{"Drinks"});
        db.execSQL("INSERT INTO attr (AttrId, Name, DataType, Type) VALUES (903, ?, 'TEXT', 5)", new Object[]{"Origin"});
        db.execSQL("INSERT INTO attrvl (AttrId, Value, ElementId, IsProd) VALUES (903, '', 905, 0)");
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        open(main, MenuItemId.PRODUCT);
        settle();

        main.findViewById(R.id.menu_phone_catalog_list).performClick();
        ListView catalogs = main.findViewById(R.id.phone_product_catListView);
        for (int i = 0; i < catalogs.getCount(); i++) {
            if ("Drinks".equals(((CatalogObject) catalogs.getItemAtPosition(i)).Name)) {
                catalogs.getAdapter().getView(i, null, catalogs).performClick();
            }
        }
        ((ViewPager) main.findViewById(R.id.fragment_product_viewPager)).setCurrentItem(1);
        settle();

        RecyclerView attributes = main.findViewById(R.id.fragment_catalog_attribute_rcvAttributes);
        assertEquals(1, attributes.getAdapter().getItemCount());
    }

    @Test
    public void noSpecificCatalogShowsTheAttributesOfAll() throws Exception {
        PhoneMain main = mainAs(RoleObject.ROLE_ADMIN);
        open(main, MenuItemId.PRODUCT);
        settle();
        ViewPager pager = main.findViewById(R.id.fragment_product_viewPager);

        ((ProductPagerAdapter) pager.getAdapter()).getAttributeFragment().setCategory(null);
        settle();

        TextView message = main.findViewById(R.id.fragment_catalog_attribute_tvEmptyAttributeMessage);
        assertEquals(main.getString(R.string.system_catalogs_have_not_attributes), message.getText().toString());
    }
}
