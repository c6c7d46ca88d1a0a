/*
 * Checks the two network clients against the stub server. A JSON request and a WUP request each
 * come first from the network and then from the cache, and a failing server address moves the
 * address pools on. The json and wup helpers enqueue one request with the given cache policy, wait
 * until its callback adds a response to the matching list, and return that response. setServer
 * points the server preference at another address.
 */
package com.duowan.bi.net;

import android.content.Context;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.entity.MainRsp;
import com.duowan.bi.net.Address.AddressPool;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.Address.ServerSetting;
import com.duowan.bi.request.MainRequest;
import com.duowan.bi.request2.DraftMenuRequest;
import com.duowan.bi.wup.ZB.DraftMenuRsp;
import com.duowan.bi.wup.address.WupAddressProvider;
import com.ixtebex.lang.wup.CachePolicy;
import com.ixtebex.lang.wup.DataFrom;
import com.ixtebex.lang.wup.WupClient;
import com.ixtebex.lang.wup.WupResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Each helper notes the list size before its call and returns the entry at that index, so
     * earlier responses don't mix in: with one response already kept, before is 1 and get(1) is
     * the new one.
     */
    final List<ApiResponse> apiResponses = new ArrayList<ApiResponse>();
    final List<WupResponse> wupResponses = new ArrayList<WupResponse>();

    ApiResponse json(CachePolicy policy) throws Exception {
        final int before = apiResponses.size();
        ApiClient.newRequest(null, new MainRequest()).enqueue(policy, new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                apiResponses.add(response);
            }
        });
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return apiResponses.size() > before;
            }
        });
        return apiResponses.get(before);
    }

    WupResponse wup(CachePolicy policy) throws Exception {
        final int before = wupResponses.size();
        WupClient.newRequest(new DraftMenuRequest()).execute(policy, new com.ixtebex.lang.wup.ResponseCallback() {
            @Override
            public void onResponse(WupResponse response) {
                wupResponses.add(response);
            }
        });
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return wupResponses.size() > before;
            }
        });
        return wupResponses.get(before);
    }

    @Test
    public void jsonCallComesFromTheServerThenFromTheCache() throws Exception {
        AppTestSupport.server();
        ApiResponse net = json(CachePolicy.ONLY_NET);
        assertEquals(DataFrom.Net, net.from);
        assertEquals(0, net.code);
        MainRsp rsp = net.getData(MainRequest.class);
        assertEquals(3, rsp.category.size());
        assertEquals("文字表情", rsp.category.get(0).name);

        // The ONLY_NET call above runs first, so the cache holds its response for this ONLY_CACHE
        // call.
        ApiResponse cached = json(CachePolicy.ONLY_CACHE);
        assertEquals(DataFrom.Cache, cached.from);
        assertEquals("头像制作", cached.getData(MainRequest.class).category.get(1).name);
    }

    @Test
    public void wupCallComesFromTheServerThenFromTheCache() throws Exception {
        AppTestSupport.server();
        WupResponse net = wup(CachePolicy.ONLY_NET);
        assertEquals(DataFrom.Net, net.getFrom());
        assertEquals(0, net.getResultCode(DraftMenuRequest.class));
        DraftMenuRsp rsp = (DraftMenuRsp) net.getResult(DraftMenuRequest.class);
        assertEquals(3, rsp.vTabMenu.size());
        assertEquals("最新", rsp.vTabMenu.get(1).sName);

        // Same order for WUP: the cached answer must carry the post menu as well as the tab menu.
        WupResponse cached = wup(CachePolicy.ONLY_CACHE);
        assertEquals(DataFrom.Cache, cached.getFrom());
        assertEquals("投稿", ((DraftMenuRsp) cached.getResult(DraftMenuRequest.class)).vPostMenu.get(0).sName);
    }

    @Test
    public void aFailingServerMovesThePoolsToTheirNextAddress() throws Exception {
        StubServer healthy = AppTestSupport.server();
        AddressPool pool = AddressSelector.select(AddressType.NORMAL);
        WupAddressProvider provider = new WupAddressProvider();
        // The WUP client gets a provider whose URL the test checks against the healthy server
        // before and after the failures.
        WupClient.setServerConfig(provider);
        assertEquals(healthy.address(), pool.getCurrent().toString());
        assertEquals(healthy.address(), provider.getUrl());
        StubServer failing = new StubServer(0).start();
        failing.failing = true;
        // The preference now names the failing server while the pool still points at the healthy
        // one.
        setServer(failing.address());
        try {
            // The first JSON call after the switch fails with HTTP_ERROR, but the pool's current
            // address stays the healthy server and the next JSON call succeeds.
            assertEquals(ErrorCode.HTTP_ERROR, json(CachePolicy.ONLY_NET).code);
            assertEquals(healthy.address(), pool.getCurrent().toString());
            assertEquals(0, json(CachePolicy.ONLY_NET).code);
            // Each address takes three failures before the fourth moves the pool on.
            for (int i = 0; i < 4; i++) {
                // Each of the four WUP calls reports the same failure code.
                assertEquals(-1000000, wup(CachePolicy.ONLY_NET).getResultCode(DraftMenuRequest.class));
            }
            // After the fourth failure the provider's URL is the healthy address and a further WUP
            // call succeeds.
            assertEquals(healthy.address(), provider.getUrl());
            assertEquals(0, wup(CachePolicy.ONLY_NET).getResultCode(DraftMenuRequest.class));
        } finally {
            // Restores the preference and stops the failing server even when an assertion fails.
            setServer(healthy.address());
            failing.stop();
        }
    }

    /**
     * commit() writes the preference synchronously, so the next request already sees the new
     * address.
     */
    static void setServer(String address) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSetting.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServerSetting.KEY, address).commit();
    }
}
