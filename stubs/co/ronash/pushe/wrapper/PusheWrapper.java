// Plain stand-in for Pushe's B4A wrapper object (not served); the app only creates it.
package co.ronash.pushe.wrapper;

public class PusheWrapper {
}
