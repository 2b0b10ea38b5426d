package roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerRegistry;
import io.grpc.util.ForwardingLoadBalancer;

/**
 * Spreads calls over the resolved addresses in turn, by gRPC's own round_robin balancer
 * (grpc-util registers it).
 */
final class RoundRobinLoadBalancer extends ForwardingLoadBalancer {
    private final LoadBalancer delegate;

    RoundRobinLoadBalancer(LoadBalancer.Helper helper) {
        delegate = LoadBalancerRegistry.getDefaultRegistry().getProvider("round_robin").newLoadBalancer(helper);
    }

    @Override
    protected LoadBalancer delegate() {
        return delegate;
    }
}
