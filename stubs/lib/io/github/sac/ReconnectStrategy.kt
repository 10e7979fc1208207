// Stand-in for the SocketCluster Java client (io.github.sac), which no registry here serves: how often and how soon a lost
// connection is opened again.
package io.github.sac

class ReconnectStrategy(val maxAttempts: Int, val reconnectInterval: Int)
