/*
 * Exercises the Main screen of a signed-in shipper: switching tabs by tap and by a bus event, the
 * home map's city title and driver list, the banner links, and the source hall's driver pages.
 * Each test creates a fresh shipper, opens Main through openMain, then drives views and uses
 * waitFor or settle to let asynchronous loads from the backend finish before asserting. The
 * private helpers read state back from the view tree. shown checks a tab fragment by tag, and
 * homeDrivers samples the looping home list. clickItem taps a RecyclerView row by its text, and
 * the hall helpers find a page, read its rows and pick an area in its popup. Expected plates and
 * counts depend on the drivers seeded in backend.store().
 */
package com.example.tianheng.tianheng.shenxing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.example.tianheng.tianheng.R;
import com.example.tianheng.tianheng.shenxing.home.fragment.SourceHallFragment;
import com.example.tianheng.tianheng.shenxing.mine.WebViewActivity;
import com.example.tianheng.tianheng.util.EventBean;
import com.example.tianheng.tianheng.util.EventBusUtil;
import com.example.tianheng.tianheng.util.SpUtil;

import org.junit.Test;

import java.time.Duration;
import java.util.TreeSet;

import backend.Store;
import cn.bingoogolapple.bgabanner.BGABanner;

/** The main tabs, the home map, its drivers and banners, the source hall. */
public class HomeJobsTest extends HomeTestSupport {

    /**
     * Looks the tab fragment up by its index written as a tag; a missing fragment and one that
     * exists but is hidden both give false.
     */
    private static boolean shown(MainActivity main, int tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        return f != null && f.isVisible();
    }

    /** The licence plates of the drivers the home list shows (it loops, so one round). */
    private static TreeSet<String> homeDrivers(MainActivity main) {
        // Because the list loops, the rows for the first eight positions are built straight from
        // the adapter instead of running up to getCount. No convertView is passed, so the rows
        // need not be on screen. The TreeSet folds repeats, so a city with one driver yields a set
        // of size 1.
        ListView list = main.findViewById(R.id.recl_goods);
        TreeSet<String> plates = new TreeSet<>();
        for (int i = 0; i < 8; i++) {
            View row = list.getAdapter().getView(i, null, list);
            plates.add(((TextView) row.findViewById(R.id.carMess)).getText().toString());
        }
        return plates;
    }

    /** Clicks the row of a RecyclerView whose text view `id` reads `text`. */
    private static void clickItem(RecyclerView list, int id, String text) {
        // Pending layout runs first so the RecyclerView has attached children; only attached
        // children are scanned, so an item scrolled out of view ends in the AssertionError.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (text.equals(((TextView) item.findViewById(id)).getText().toString())) {
                item.performClick();
                // Settling after the click lets the next list, such as the cities of the chosen
                // province, bind before the caller's next clickItem.
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void tabsSwitchByTapAndByEvent() {
        // Tab 0 is shown on open; each tap must both show its own tab and hide the one shown
        // before.
        MainActivity main = openMain(newShipper());
        assertTrue(shown(main, 0));
        main.findViewById(R.id.tiv_order).performClick();
        settle();
        assertTrue(shown(main, 2) && !shown(main, 0));
        main.findViewById(R.id.tiv_mine).performClick();
        settle();
        assertTrue(shown(main, 3) && !shown(main, 2));
        main.findViewById(R.id.tiv_home).performClick();
        settle();
        assertTrue(shown(main, 0) && !shown(main, 3));

        // The test expects this event, posted on the bus, to switch Main to the order tab just as
        // tapping does; idling the main looper for a second delivers it.
        EventBusUtil.postEvent(new EventBean<>(1144, 148));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.findViewById(R.id.tiv_order).isSelected());
        assertTrue(shown(main, 2) && !shown(main, 0));
    }

    @Test
    public void homeMapFollowsTheLocatedCityAndTheChosenOne() {
        // Fakes the device location before Main opens. The title then shows the located city
        // without its trailing 市 ("天津市" becomes "天津"), and the map's own location carries the
        // faked longitude.
        locatedAt(39.1256, 117.1901, "天津市", "天津市", "和平区");
        Store.User me = newShipper();
        MainActivity main = openMain(me);
        ListView list = main.findViewById(R.id.recl_goods);
        waitFor(() -> list.getAdapter().getCount() > 0);
        TextView title = main.findViewById(R.id.title);
        assertEquals("天津", title.getText().toString());
        assertEquals(117.1901, ((MapView) main.findViewById(R.id.mapView)).getMap().getMyLocation().getLongitude(), 1e-6);
        // Only one seeded driver is in this city, so one round of the looping list holds a single
        // plate.
        assertEquals(1, homeDrivers(main).size());
        assertTrue(homeDrivers(main).first().startsWith("津D45678  约"));

        main.findViewById(R.id.lin_address_title).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SwitchAddressActivity cities = start(SwitchAddressActivity.class, open);
        assertEquals("定位城市:天津", ((TextView) cities.findViewById(R.id.tv_location_city)).getText().toString());
        RecyclerView areas = cities.findViewById(R.id.recyclerview);
        // The first click picks the province and the second its city; both read "北京" here.
        clickItem(areas, R.id.areaTv, "北京");
        clickItem(areas, R.id.areaTv, "北京");
        assertTrue(cities.isFinishing());
        // Choosing a city finishes the picker and reloads the home list for that city, so the
        // earlier city's plate must be gone.
        waitFor(() -> homeDrivers(main).first().startsWith("京A12345"));
        assertEquals("北京", title.getText().toString());
        assertFalse(homeDrivers(main).toString(), homeDrivers(main).toString().contains("津D45678"));

        // A second Main for the same user must keep the chosen city instead of the located one, so
        // the choice outlives the first activity.
        MainActivity again = openMain(me);
        ListView list2 = again.findViewById(R.id.recl_goods);
        waitFor(() -> list2.getAdapter().getCount() > 0);
        assertEquals("北京", ((TextView) again.findViewById(R.id.title)).getText().toString());
        assertTrue(homeDrivers(again).toString(), homeDrivers(again).first().startsWith("京"));
    }

    @Test
    public void homeListsTheDriversOfMyCityAndOpensOne() {
        MainActivity main = openMain(newShipper());
        ListView list = main.findViewById(R.id.recl_goods);
        // Waits for both adapter data and laid-out children, because the click below needs a real
        // child row.
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        TreeSet<String> plates = homeDrivers(main);
        // Without a faked location, four distinct plates are expected, each beginning with 京 and
        // followed by "  约" text after the plate.
        assertEquals(4, plates.size());
        for (String p : plates) {
            assertTrue(p, p.startsWith("京") && p.contains("  约"));
        }
        list.getChildAt(0).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(QueryGoodsActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the driver's phone, which is one of the three seeded numbers
        // ending in 1, 2 or 3.
        assertTrue(profile.getStringExtra("phone").matches("1390000000[123]"));
    }

    @Test
    public void bannersOpenTheirPages() {
        Store.User me = newShipper();
        MainActivity main = openMain(me);
        BGABanner banner = main.findViewById(R.id.banner);
        // The three banners load asynchronously; settle then binds their item views before any
        // click.
        waitFor(() -> banner.getItemCount() == 3);
        settle();

        // The third banner is expected to start nothing.
        banner.getItemView(2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        banner.getItemView(0).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        WebViewActivity web = start(WebViewActivity.class, link);
        String token = SpUtil.getString(web, "token");
        String loaded = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The first banner opens a web page with the session token appended. The text after
        // "token=" (6 characters) is cut out and must be a key of the store's tokens.
        assertTrue(loaded, loaded.startsWith(backend.rootUrl() + "/sx/pages/new-user.html?token="));
        assertTrue(loaded, backend.store().tokens.containsKey(loaded.substring(loaded.indexOf("token=") + 6)));

        banner.getItemView(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerAddressActivity.class.getName(), page.getComponent().getClassName());
        BannerAddressActivity address = start(BannerAddressActivity.class, page);
        // The second banner opens its own screen with a fixed page URL and title instead of the
        // generic web view.
        assertEquals(backend.rootUrl() + "/sx/pages/fleet.html",
                shadowOf((WebView) address.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("车队管理上线", ((TextView) address.findViewById(R.id.title)).getText().toString());
    }

    /** The page of the source hall with the given "position" argument. */
    private static View hallPage(SourceHallActivity hall, int position) {
        // Hall pages are told apart by their "position" argument rather than by tag; 0 is the
        // first tab's page and 1 the second's.
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (f instanceof SourceHallFragment && f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static TreeSet<String> hallDrivers(View page) {
        RecyclerView list = page.findViewById(R.id.pullRecycleview);
        TreeSet<String> rows = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes "details|distance" so one set entry checks both texts. Identical
            // rows merge in the TreeSet, so the size counts distinct rows only.
            rows.add(((TextView) row.findViewById(R.id.details)).getText() + "|" + ((TextView) row.findViewById(R.id.distance)).getText());
        }
        return rows;
    }

    private static void pickArea(SourceHallActivity hall, View anchor, String province, String city) {
        anchor.performClick();
        // The area picker is a popup; the most recent popup Robolectric has seen is taken as the
        // one the anchor click just opened.
        View pop = shadowOf(hall.getApplication()).getLatestPopupWindow().getContentView();
        if (pop.findViewById(R.id.selectBack).getVisibility() == View.VISIBLE) {
            pop.findViewById(R.id.selectBack).performClick(); // the picker reopens on the last province's cities
        }
        RecyclerView areas = pop.findViewById(R.id.recycleView);
        clickItem(areas, R.id.areaTv, province);
        clickItem(areas, R.id.areaTv, city);
    }

    @Test
    public void sourceHallFindsDriversByRoute() {
        Store.User me = newShipper();
        // An order already taken by the seed driver is set up before Main opens. The first hall
        // page is then expected to list exactly one row, with that driver's plate.
        seedOrder(me, 2);
        MainActivity main = openMain(me);
        // Main sets this preference flag once located; the hall is only opened after that.
        waitFor(() -> SpUtil.getBoolean(main, "islocation", false));
        main.findViewById(R.id.rel_more_goods).performClick();
        SourceHallActivity hall = start(SourceHallActivity.class, shadowOf(main).getNextStartedActivity());

        View familiar = hallPage(hall, 0);
        waitFor(() -> hallDrivers(familiar).size() == 1);
        assertTrue(hallDrivers(familiar).first(), hallDrivers(familiar).first().startsWith("京A12345"));

        ((android.support.design.widget.TabLayout) hall.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        View all = hallPage(hall, 1);
        waitFor(() -> hallDrivers(all).size() == 6);

        // Filtering by start and destination city cuts the six rows to three. Each remaining row
        // belongs to one of two Beijing plates and shows a distance from the user.
        pickArea(hall, all.findViewById(R.id.startLinear), "北京", "北京");
        assertEquals("北京", ((TextView) all.findViewById(R.id.startTv)).getText().toString());
        pickArea(hall, all.findViewById(R.id.aimLinear), "上海", "上海");
        waitFor(() -> hallDrivers(all).size() == 3);
        for (String row : hallDrivers(all)) {
            assertTrue(row, (row.startsWith("京A12345") || row.startsWith("京C3456")) && row.contains("|距我"));
        }
    }
}
