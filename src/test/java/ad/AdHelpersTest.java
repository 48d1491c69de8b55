/*
 * Robolectric tests that drive small ad helpers one at a time: a Tapjoy full-screen ad and its
 * connect listener, a VAST click runnable, VAST document helpers, player notifiers and setters,
 * and tracking mappers and factories. Each test builds a helper directly and feeds it a value or a
 * recording callback. It then checks exactly what reached the other side, in order.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ad.tapjoy.TapjoyConnectListener;
import ad.tapjoy.TapjoyFullScreenAd;
import ad.vast.VastClickRunnable;

import app.vast.ads.ReplaceAdFunction;
import app.vast.parse.IgnoringParseErrorConsumer;
import app.vast.parse.XmlStringValidator;
import app.vast.player.BooleanStateSetter;
import app.vast.player.CompanionErrorCodeStrategyFactory;
import app.vast.player.GeneralErrorNotifier;
import app.vast.player.GestureTouchListener;
import app.vast.player.IconErrorCodeStrategyFactory;
import app.vast.player.PlayerViewFactoryProvider;
import app.vast.player.PositionNotifier;
import app.vast.player.ProgressNotifier;
import app.vast.player.ResourceDataConverterFactory;
import app.vast.player.StartEventNotifier;
import app.vast.player.SurfaceViewFactoryProvider;
import app.vast.tracking.BeaconUriMapper;
import app.vast.tracking.TrackingListAdder;
import app.vast.tracking.factories.DateFormatUtilsFactory;
import app.vast.tracking.factories.MacroHandlerFactory;
import app.vast.tracking.factories.MacroProcessorFactory;
import app.vast.tracking.factories.MacroResolverFactory;
import app.vast.tracking.factories.RandomUtilsFactory;
import app.vast.tracking.factories.UriUtilsFactory;
import app.vast.widget.element.ElementClickNotifier;

import com.appodealx.sdk.AdError;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.player.VideoPlayerView;
import com.smaato.sdk.video.vast.player.e;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad SDKs' part, played through the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    @Test
    public void tapjoyAdShowsOnlyReadyContent() {
        List<AdError> failures = new ArrayList<>();
        // Failures are collected through a method reference so the test can count them after each
        // show.
        TapjoyFullScreenAd ad = new TapjoyFullScreenAd(new JSONObject(), failures::add);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The first show has no placement. The second has a placement whose content is not ready.
        // Each is expected to add one InternalError, and neither shows content.
        ad.show(activity);
        TJPlacement placement = new TJPlacement();
        ad.placement = placement;
        ad.show(activity);
        assertEquals(Arrays.asList(AdError.InternalError, AdError.InternalError), failures);
        assertFalse(placement.contentShown);

        // With content ready, show is expected to hand the activity to Tapjoy and show the
        // placement without adding a failure, so the count stays at two.
        placement.contentReady = true;
        ad.show(activity);
        assertSame(activity, Tapjoy.activity);
        assertTrue(placement.contentShown);
        assertEquals(2, failures.size());

        // A listener is set so that destroy can be seen clearing it. Showing after destroy fails
        // again, and the count reaches three.
        placement.setVideoListener(new Object());
        ad.destroy();
        assertNull(placement.videoListener);
        ad.show(activity);
        assertEquals(3, failures.size());
    }

    @Test
    public void tapjoyConnectKeepsTheTokenOnlyOnSuccess() {
        com.appodealx.tapjoy.Tapjoy adapter = new com.appodealx.tapjoy.Tapjoy();
        TapjoyConnectListener listener = new TapjoyConnectListener(adapter);
        // The token is set before either callback. The test expects adapter.a to stay null after
        // the failure and to equal the token only after the success.
        Tapjoy.userToken = "token-1";
        listener.onConnectFailure();
        assertNull(adapter.a);
        listener.onConnectSuccess();
        assertEquals("token-1", adapter.a);
    }

    @Test
    public void vastClickIsHandled() {
        int[] clicks = {0};
        // The first argument is null. The count lives in a one-element array because a lambda can
        // only capture effectively final locals.
        new VastClickRunnable(null, () -> clicks[0]++).run();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void vastDocumentHelpers() throws Exception {
        Ad oldAd = new Ad();
        Ad newAd = new Ad();
        Ad other = new Ad();
        // The function is expected to map the old ad to the new one by identity and to return
        // every other ad unchanged.
        ReplaceAdFunction replace = new ReplaceAdFunction(oldAd, newAd);
        assertSame(newAd, replace.apply(oldAd));
        assertSame(other, replace.apply(other));

        String vast = "<VAST version=\"4.0\"><Ad id=\"1\"/></VAST>";
        // Well-formed XML comes back as the same string. The unclosed Ad element below must throw,
        // and fail marks the case where it does not.
        assertSame(vast, XmlStringValidator.instance.apply(vast));
        try {
            XmlStringValidator.instance.apply("<VAST><Ad></VAST>");
            fail("broken XML passed");
        } catch (Exception expected) {
        }
        // The parse-error consumer is only expected not to throw.
        IgnoringParseErrorConsumer.instance.accept(new ParseError());
    }

    @Test
    public void playerHelpersPassTheirValuesOn() {
        List<String> calls = new ArrayList<>();
        // One recorder implements the overloads a(int), a(float, float) and a(long, long). Each
        // appends a labelled line, so the order of the list shows which overload each notifier
        // called.
        e.a_2 listener = new e.a_2() {
            public void a(int code) {
                calls.add("error " + code);
            }

            public void a(float x, float y) {
                calls.add("position " + x + "," + y);
            }

            public void a(long duration, long elapsed) {
                calls.add("progress " + duration + "," + elapsed);
            }
        };
        // The general error notifier takes no input; the expected list shows it passing code 400.
        GeneralErrorNotifier.instance.accept(listener);
        new PositionNotifier(1.5f, 2.5f).accept(listener);
        new ProgressNotifier(30, 12).accept(listener);
        // The float arguments print as 30.0 and 45.0 through string concatenation. The progress
        // values above print without decimals.
        new StartEventNotifier(30f, 45f).accept((duration, max) -> calls.add("start " + duration + "," + max));
        new ElementClickNotifier("http://localhost/click").accept(uri -> calls.add("click " + uri));
        assertEquals(Arrays.asList("error 400", "position 1.5,2.5", "progress 30,12", "start 30.0,45.0",
                "click http://localhost/click"), calls);

        VideoPlayerView view = new VideoPlayerView();
        // The setter writes its fixed value into the view's state field.
        new BooleanStateSetter(true).accept(view);
        assertTrue(view.state);

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A real GestureDetector whose onDown records "down" and returns true. The touch listener
        // is expected to pass the event to it and return true.
        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                calls.add("down");
                return true;
            }
        });
        // MotionEvent.obtain(downTime 0, eventTime 0, ACTION_DOWN, x 1, y 1, metaState 0) makes
        // one down event. The view argument is null, so the listener must not use it.
        assertTrue(new GestureTouchListener(detector).onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals("down", calls.get(calls.size() - 1));
    }

    @Test
    public void trackingHelpersAndFactories() {
        // The mapper is expected to return the beacon's URI string.
        assertEquals("http://localhost/beacon", BeaconUriMapper.instance.apply(new VastBeacon("http://localhost/beacon")));
        Tracking first = new Tracking();
        Tracking added = new Tracking();
        LinkedList<Tracking> list = new LinkedList<>(Arrays.asList(first));
        // The adder is expected to append its object after the existing entries.
        new TrackingListAdder(added).accept(list);
        assertEquals(Arrays.asList(first, added), list);

        // Each factory gets the same check: get(null) must return a non-null object, and a second
        // call must return a different instance.
        List<ClassFactory<?>> factories = Arrays.asList(CompanionErrorCodeStrategyFactory.instance,
                IconErrorCodeStrategyFactory.instance, PlayerViewFactoryProvider.instance,
                ResourceDataConverterFactory.instance, SurfaceViewFactoryProvider.instance, DateFormatUtilsFactory.instance,
                MacroHandlerFactory.instance, MacroProcessorFactory.instance, MacroResolverFactory.instance,
                RandomUtilsFactory.instance, UriUtilsFactory.instance);
        for (ClassFactory<?> factory : factories) {
            Object made = factory.get(null);
            assertTrue(made != null);
            assertNotSame(made, factory.get(null));
        }
    }
}
