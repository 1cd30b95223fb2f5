/*
 * Opens the map picker with no location and checks that confirming or going back asks for a pan
 * and keeps the screen open. It then pans the map to a point and checks the point the screen hands
 * back as its result.
 */
package com.app.ui.activity.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.JobTest;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.melnefen.anyi.volunteer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address picker of the complaint form (request 101). */
public class CivilizejxMapActivityTest extends JobTest {

    @Test
    public void withNoFixItAsksForAPanAndBackConfirmsThePannedPoint() {
        CivilizejxMapActivity map = start(CivilizejxMapActivity.class); // location.fix unset: no fix
        tap(map, R.id.app_title_right_root);
        assertEquals("请拖动地图选择位置！", ShadowToast.getTextOfLatestToast());
        // Resetting the toast proves that the second message comes from the back press and not
        // from the earlier tap.
        ShadowToast.reset();
        // While no point has been chosen, back is refused the same way as the title button.
        map.onBackPressed();
        assertEquals("请拖动地图选择位置！", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());

        ((TextureMapView) map.findViewById(R.id.bmapView)).getMap().animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().target(new LatLng(28.7, 115.9)).build()));
        shadowOf(Looper.getMainLooper()).idle(); // the map settles and reverse-geocodes its centre
        map.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this environment the address is the coordinate pair itself, "28.7,115.9", and the
        // same string comes back in the "address" extra.
        assertEquals("地址：28.7,115.9", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button ends the screen with RESULT_OK and the lat, lon and address extras;
        // waitUntil lets the work queued on the looper run before the result is read.
        waitUntil(map::isFinishing);
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals(28.7, result.getDoubleExtra("lat", 0), 0);
        assertEquals(115.9, result.getDoubleExtra("lon", 0), 0);
        assertEquals("28.7,115.9", result.getStringExtra("address"));
    }
}
