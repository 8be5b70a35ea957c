package eu.melbelia.app.equateur.apollo_graphql.gen;

import G3.g_2;
import G3.i_2;

final class ApolloGraphqlPigeonStreamHandler<T> implements i_2 {

    private final ApolloGraphqlPigeonEventChannelWrapper<T> wrapper;
    private PigeonEventSink<T> pigeonSink;

    public ApolloGraphqlPigeonStreamHandler(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper) {
        g4.i_2.e(wrapper, "wrapper");
        this.wrapper = wrapper;
    }

    public final ApolloGraphqlPigeonEventChannelWrapper<T> getWrapper() {
        return this.wrapper;
    }

    public final PigeonEventSink<T> getPigeonSink() {
        return this.pigeonSink;
    }

    public final void setPigeonSink(PigeonEventSink<T> pigeonEventSink) {
        this.pigeonSink = pigeonEventSink;
    }

    @Override
    public void onCancel(Object obj) {
        this.pigeonSink = null;
        this.wrapper.onCancel(obj);
    }

    @Override
    public void onListen(Object obj, g_2 sink) {
        g4.i_2.e(sink, "sink");
        // A fresh sink is made for each listen, replacing any earlier one.
        this.pigeonSink = new PigeonEventSink<>(sink);
        this.wrapper.onListen(obj, this.pigeonSink);
    }
}
