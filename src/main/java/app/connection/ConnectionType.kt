/*
 * Lists the physical links a connection can use: Ethernet, USB, Bluetooth.
 */
package app.connection

enum class ConnectionType {
    ETHERNET, USB, BLUETOOTH
}
