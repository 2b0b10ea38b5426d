/*
 * Form factors; startup assigns only Tablet or Phone, from screen diagonal.
 */
package app.connection

enum class DeviceType {
    TV, Tablet, Phone;
}
