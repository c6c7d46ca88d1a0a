package com.duowan.bi.net;

import com.duowan.bi.AppTestSupport;
import com.duowan.bi.entity.MainRsp;
import com.duowan.bi.net.Address.AddressPool;
import com.duowan.bi.net.Address.AddressSelector;
import com.duowan.bi.net.Address.AddressType;
import com.duowan.bi.net.Address.HostAddress;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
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

        WupResponse cached = wup(CachePolicy.ONLY_CACHE);
        assertEquals(DataFrom.Cache, cached.getFrom());
        assertEquals("投稿", ((DraftMenuRsp) cached.getResult(DraftMenuRequest.class)).vPostMenu.get(0).sName);
    }

    @Test
    public void aFailingServerMovesThePoolsToTheirNextAddress() throws Exception {
        StubServer server = AppTestSupport.server();
        AddressPool pool = AddressSelector.select(AddressType.NORMAL);
        HostAddress setting = pool.getCurrent();
        WupAddressProvider provider = new WupAddressProvider();
        WupClient.setServerConfig(provider);
        server.failing = true;
        try {
            assertEquals(ErrorCode.HTTP_ERROR, json(CachePolicy.ONLY_NET).code);
            assertNotEquals(setting, pool.getCurrent());
            // Each address takes three failures before the fourth moves the pool on.
            for (int i = 0; i < 4; i++) {
                assertEquals(-1000000, wup(CachePolicy.ONLY_NET).getResultCode(DraftMenuRequest.class));
            }
            assertNotEquals(server.address(), provider.getUrl());
        } finally {
            server.failing = false;
            while (!pool.getCurrent().equals(setting)) {
                pool.demote(pool.getCurrent());
            }
        }
    }
}
