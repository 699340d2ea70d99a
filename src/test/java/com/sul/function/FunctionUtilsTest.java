/*
 * Tests of FunctionUtils, the entry that calls a module by its key and a method name. init must
 * get the application before any exec; results come back through a FunctionCallBack, and a module
 * that cannot be found makes exec throw.
 */
package com.sul.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The plugin entry the waybill screens (face verify, factory navigation) and the test screens call. */
@RunWith(RobolectricTestRunner.class)
public class FunctionUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FunctionUtils.init(app);
    }

    @Test
    public void locationModuleAnswersWithTheLastFix() throws Exception {
        // The location module reads the GPS provider's last known fix, so the permission and the
        // fix must be in place first.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.65);
        fix.setLongitude(109.84);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        final List<Object> results = new ArrayList<>();
        FunctionUtils.exec(new FunctionCallBack() {
            @Override
            public void onResult(Object... objects) {
                results.addAll(Arrays.asList(objects));
            }
        }, FunctionKey.AMAP_MAP.AMAP_MAP[0], "getLocation", app);

        // The callback gets a leading 0, then the fix's latitude and longitude.
        assertEquals(Arrays.<Object>asList(0, 40.65, 109.84), results);
    }

    @Test
    public void moduleNotInThePackageFails() {
        try {
            // exec without a callback is used here; the module is not in this package, so the call
            // throws.
            FunctionUtils.exec(FunctionKey.FACE_VERIFY.FACE_VERIFY[0], "getMetaInfos", app);
            // fail throws AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("face_verify"));
        }
    }
}
