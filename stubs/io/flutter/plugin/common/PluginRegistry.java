/*
 * Stand-in for the Flutter v1 embedding's PluginRegistry (not on any public registry): only the
 * Registrar a v1 plug-in's registerWith receives. The host stand-in uses the v2 embedding
 * (FlutterPlugin), so nothing here creates a Registrar.
 */
package io.flutter.plugin.common;

public interface PluginRegistry {
    interface Registrar {
        BinaryMessenger messenger();
    }
}
