package com.velberio.minishop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;


import com.velberio.minishop.domain.dbobjects.RoleObject;
import com.velberio.minishop.domain.dbobjects.UserObject;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.product.ProductScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.dao.factory.UnitDaoFactory;
import app.db.DatabaseHelper;
import session.SessionHolder;

/** An image shared from another app becomes a new product with that picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareProductTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aSharedImageBecomesAProductThatShowsItAndWhoseNewUnitIsAddedOnce() throws Exception {
        new DatabaseHelper(app).getWritableDatabase()
                .execSQL("INSERT INTO catalog (CatId, Name, LevelNumber, ParentId) VALUES (905, ?, 0, 0)", new Object[]{"Drinks"});
        File picture = ProductScreensTest.photo("jar.jpg");
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        ResolveInfo target = app.getPackageManager().resolveActivity(share, 0);
        assertEquals(ShareProduct.class.getName(), target.activityInfo.name);

        ShareProduct screen = Robolectric.buildActivity(ShareProduct.class, share).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextView) screen.findViewById(R.id.share_product_EdtName)).setText("Honey");
        ((TextView) screen.findViewById(R.id.share_product_serialNumber)).setText("H1");
        ((TextView) screen.findViewById(R.id.share_product_edtUnit)).setText("Jar");
        ((TextView) screen.findViewById(R.id.share_product_edtQuantity)).setText("2");
        ((TextView) screen.findViewById(R.id.share_product_edtOrdered)).setText("0");
        ((TextView) screen.findViewById(R.id.share_product_txtOriginalPrice)).setText("3");
        ((TextView) screen.findViewById(R.id.share_product_txtSalePrice)).setText("5");
        screen.btnSubmit(null);

        assertEquals(1, UnitDaoFactory.create(app).findUnitByName("Jar").size());
        // The new product, opened from the product list, shows the shared picture in its gallery.
        UserObject owner = new UserObject();
        owner.UserId = 7L;
        owner.RoleId = RoleObject.ROLE_ADMIN;
        SessionHolder.currentUser = owner;
        PhoneMain main = Robolectric.buildActivity(PhoneMain.class).setup().get();
        ProductScreensTest.openFirstProduct(main);
        Gallery gallery = main.findViewById(R.id.phone_product_detail_imageGallery);
        assertNotNull(((BitmapDrawable) ((ImageView) gallery.getAdapter().getView(0, null, gallery)).getDrawable()).getBitmap());
    }

    @After
    public void signOut() {
        SessionHolder.currentUser = null;
    }
}
