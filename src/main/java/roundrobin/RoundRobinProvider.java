/*
 * Registers the gRPC "round_robin" policy, always available at priority 5, and builds a
 * RoundRobinLoadBalancer around each Helper it is given.
 */
package roundrobin;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;
import io.grpc.NameResolver;

import java.util.Map;

public final class RoundRobinProvider extends LoadBalancerProvider{
    public static final int DEFAULT_PRIORITY = 0;
    @Override
    public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
        return new RoundRobinLoadBalancer(helper);
    }

    @Override
    public NameResolver.ConfigOrError parseLoadBalancingPolicyConfig(Map<String, ?> rawLoadBalancerConfig) {
        // The raw config map is ignored; every call succeeds with the same fixed config value.
        return NameResolver.ConfigOrError.fromConfig("no service config");
    }

    @Override
    public String getPolicyName() {
        return "round_robin";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
