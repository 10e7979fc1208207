// Stand-in for the SocketCluster Java client (io.github.sac), which no registry here serves: the answer to an emitted event.
package io.github.sac;

public interface Ack {
    void call(String name, Object error, Object data);
}
