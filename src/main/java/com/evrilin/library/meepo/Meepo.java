/*
 * Process-wide routing entry point that holds one Meepo instance built by init. init registers the
 * generated routers for each configured group, the user preparers and processors, and the built-in
 * request factories, then wires them into a RouterClient and a RouterServer. Every static call
 * goes through Builder: the client turns the uri into an Entry and a typed Request, the caller
 * adds context, params and flags, and navigate hands the Request to the server. init must run
 * before any other static call, since each one dereferences sMeepo and its client or server.
 */
package com.evrilin.library.meepo;

import android.content.Context;

import com.evrilin.library.meepo.client.Entry;
import com.evrilin.library.meepo.client.Preparer;
import com.evrilin.library.meepo.client.Request;
import com.evrilin.library.meepo.client.RouteListener;
import com.evrilin.library.meepo.client.RouterClient;
import com.evrilin.library.meepo.client.RouterMapper;
import com.evrilin.library.meepo.core.ActionRequestFactory;
import com.evrilin.library.meepo.core.IRouter;
import com.evrilin.library.meepo.core.InjectorProxy;
import com.evrilin.library.meepo.core.PageRequest;
import com.evrilin.library.meepo.core.PageRequestFactory;
import com.evrilin.library.meepo.core.ProxyProvider;
import com.evrilin.library.meepo.core.RemoteRequestFactory;
import com.evrilin.library.meepo.core.RequestFactory;
import com.evrilin.library.meepo.server.Processor;
import com.evrilin.library.meepo.server.Response;
import com.evrilin.library.meepo.server.RouterServer;

import java.util.LinkedList;
import java.util.List;

public final class Meepo {
    public static final String TAG = Meepo.class.getSimpleName();

    /**
     * groups is required; preparers and processors may return null, and null items inside their
     * arrays are skipped at registration.
     */
    public static abstract class Config {
        public abstract String[] groups();

        public Preparer[] preparers() {
            return null;
        }

        public Processor[] processors() {
            return null;
        }

        public boolean debug() {
            return false;
        }
    }

    /**
     * Set only by init and never cleared; a second init reuses this instance and runs _init on it
     * again.
     */
    private static Meepo sMeepo;

    private RouterMapper mRouterMapper;
    private List<Preparer> mPreparers;
    private List<Processor> mProcessors;
    private List<RequestFactory> mRequestFactories;

    private RouterClient mClient;
    private RouterServer mServer;

    private Meepo() {
        mRouterMapper = new RouterMapper();
        mPreparers = new LinkedList<>();
        mProcessors = new LinkedList<>();
        mRequestFactories = new LinkedList<>();
    }

    public static synchronized void init(Config config) {
        if (sMeepo == null) {
            sMeepo = new Meepo();
        }
        sMeepo._init(config);
    }

    /**
     * A null config skips logging setup, routers, preparers and processors, but the request
     * factories, client and server are still built, so routing calls still work and resolve no
     * routes.
     */
    private void _init(Config config) {
        if (config != null) {

            Logger.init(config.debug());

            String[] groups = config.groups();
            if (groups != null) {
                Logger.d("Register start...");
                // Times only the group loop; groups whose generated class can't be loaded are
                // skipped without stopping the rest.
                long start = System.currentTimeMillis();
                for (String group : groups) {
                    IRouter router = createRouter(group);
                    if (router != null) {
                        registerRouter(router);
                    }
                }
                long end = System.currentTimeMillis();
                Logger.d("Register end... time: " + (end - start) + "ms");
            }

            Preparer[] preparers = config.preparers();
            if (preparers != null) {
                // Preparers are added in array order, and that is the order the chain runs them,
                // before the built-in parser.
                for (Preparer processor : preparers) {
                    registerEntryProcessor(processor);
                }
            }

            Processor[] processors = config.processors();
            if (processors != null) {
                for (Processor processor : processors) {
                    registerRouteProcessor(processor);
                }
            }
        }
        registerRouters();
        registerRouteFactories();

        // Must follow preparer registration: the RouterClient constructor appends Preparer.DEFAULT
        // to this same list, so user preparers sit ahead of the final parsing step.
        mClient = new RouterClient(mRouterMapper, mPreparers, mRequestFactories);
        mServer = new RouterServer(mProcessors);
    }

    /**
     * For group "demo" this loads "com.evrilin.library.meepo.generate.Meepo$$Router$$demo". The
     * result is null if the class is absent, can't be instantiated, or is not an IRouter. Errors
     * are printed, not thrown.
     */
    private static IRouter createRouter(String group) {
        try {
            String className = "com.evrilin.library.meepo.generate.Meepo$$Router$$" + group;
            Class clzz = Class.forName(className);
            Object object = clzz.newInstance();
            if (object instanceof IRouter) {
                return (IRouter) object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void registerRouters() {

    }

    public void registerRouter(IRouter router) {
        mRouterMapper.registerRouter(router);
        Logger.d("Register router " + router.getClass().getSimpleName());
    }

    /**
     * Order matters because the client picks the first factory whose behavior equals the route's
     * behavior.
     */
    private void registerRouteFactories() {
        registerRouteFactory(new PageRequestFactory());
        registerRouteFactory(new ActionRequestFactory());
        registerRouteFactory(new RemoteRequestFactory());
    }

    private void registerRouteFactory(RequestFactory factory) {
        mRequestFactories.add(factory);
        Logger.d("Register runtime: " + factory.getClass().getSimpleName());
    }

    private void registerEntryProcessor(Preparer processor) {
        if (processor == null) {
            return;
        }
        mPreparers.add(processor);
        Logger.d("Register entry preparer: " + processor.getClass().getSimpleName());
    }

    private void registerRouteProcessor(Processor processor) {
        if (processor == null) {
            return;
        }
        mProcessors.add(processor);
        Logger.d("Register route processor: " + processor.getClass().getSimpleName());
    }

    /**
     * True whenever the preparer chain yields an entry; an UnknownEntry from a malformed uri also
     * counts as non-null here.
     */
    public static boolean handleable(String uri) {
        return sMeepo.mClient.handle(uri) != null;
    }

    public static Response page(Context context, String uri) {
        return page(context, uri, -1);
    }

    /**
     * The default of -1 comes from the two-argument overload; the code is applied only when the
     * resolved request is a PageRequest and is dropped for any other kind.
     */
    public static Response page(Context context, String uri, int requestCode) {
        return build(context, uri)
                .requestCode(requestCode)
                .navigate();
    }

    /**
     * Same path as navigate, with no request code.
     */
    public static Response action(Context context, String uri) {
        return navigate(context, uri);
    }

    public static <T> T proxy(Class<T> clzz) {
        return ProxyProvider.provide(clzz);
    }

    public static Builder build(Context context, String uri) {
        return new Builder(context, uri);
    }

    public static Builder build(Context context, Entry entry) {
        return new Builder(context, entry);
    }

    public static Response navigate(Context context, String uri) {
        return build(context, uri).navigate();
    }

    public static void inject(Object object) {
        InjectorProxy.inject(object);
    }

    public static class Builder {
        private Request mRequest;

        /**
         * The uri is resolved right away, so an unparsable or unmatched uri still yields a Request
         * (an UnknownRequest) rather than null, and the context is attached before any other
         * setter runs.
         */
        public Builder(Context context, String uri) {
            Logger.d("Uri: " + uri);
            mRequest = sMeepo.mClient.request(uri);
            mRequest.setContext(context);
        }

        /**
         * Skips the preparer chain and goes straight to route lookup, so entry must be non-null.
         */
        public Builder(Context context, Entry entry) {
            Logger.d("Uri: " + entry.uri);
            mRequest = sMeepo.mClient.request(entry);
            mRequest.setContext(context);
        }

        public Builder requestCode(int requestCode) {
            if (mRequest instanceof PageRequest) {
                PageRequest request = (PageRequest) mRequest;
                request.setRequestCode(requestCode);
            }
            return this;
        }

        /**
         * Writes into the entry's own Params object; an UnknownEntry has null params, so values
         * passed for an unparsable uri are silently dropped.
         */
        public Builder param(String name, Object value) {
            Entry entry = mRequest.getEntry();
            if (entry.params != null) {
                entry.params.put(name, value);
            }
            return this;
        }

        public Builder routeListener(RouteListener routeListener) {
            mRequest.setRouteListener(routeListener);
            return this;
        }

        public Builder greenChannel() {
            mRequest.setGreenChannel(true);
            return this;
        }

        /**
         * Each call commits the same Request object to the server again.
         */
        public Response navigate() {
            return sMeepo.mServer.commit(mRequest);
        }
    }
}
