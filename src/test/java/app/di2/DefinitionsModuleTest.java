package app.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velberio.minishop.domain.dbobjects.PreOrderItemObject;
import com.velberio.minishop.main.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.instance.InstanceFactory;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dao.PreOrderItemDao;
import kotlin.jvm.JvmClassMappingKt;

/** The Koin module that MyApp starts: DefinitionsModule's registrations. */
@RunWith(RobolectricTestRunner.class)
public class DefinitionsModuleTest {
    @Test
    public void everyTypeTheStartedAppRegistersResolvesToThatType() {
        Robolectric.buildActivity(Main.class).setup();
        Koin koin = GlobalContext.INSTANCE.get();

        int daos = 0;
        for (InstanceFactory<?> factory : koin.getInstanceRegistry().getInstances().values()) {
            Class<?> type = JvmClassMappingKt.getJavaClass(factory.getBeanDefinition().getPrimaryType());
            // A presenter is given its view (parametersOf) by the screen that injects it.
            if (type.getSimpleName().endsWith("Presenter")) continue;
            Object instance = koin.get(factory.getBeanDefinition().getPrimaryType(), null, null);
            assertTrue(type + " gave " + instance, type.isInstance(instance));
            if (type.getPackage().getName().equals("app.dao")) daos++;
        }
        // DefinitionsModule's 61 types, every one an app.dao interface.
        assertEquals(61, daos);
    }

    @Test
    public void theDaoKoinHandsOutStoresAndReadsRows() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        PreOrderItemDao items = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(PreOrderItemDao.class), null, null);

        PreOrderItemObject item = new PreOrderItemObject();
        item.prodName = "Rice";
        item.quantity = 3;
        long id = items.insert(item);

        PreOrderItemObject read = items.getById(id);
        assertEquals("Rice", read.prodName);
        assertEquals(3, read.quantity, 0);
    }
}
