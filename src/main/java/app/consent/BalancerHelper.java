package app.consent;

/** The load balancer's helper; its balancing-state updates count only while it is the channel's helper. */
public final class BalancerHelper {
    public final ChannelImpl channel;

    public BalancerHelper(ChannelImpl channel) {
        this.channel = channel;
    }
}
