/*
 * Stand-in for the Flutter embedding's engine PluginRegistry (not on any public registry): add()
 * attaches a plug-in to the engine, giving it a binding with the application context, the engine
 * and its messenger.
 */
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;

public class PluginRegistry {
    private final List<FlutterPlugin> mPlugins = new ArrayList<>();
    private final FlutterPlugin.FlutterPluginBinding mBinding;

    public PluginRegistry(Context applicationContext, FlutterEngine engine) {
        mBinding = new FlutterPlugin.FlutterPluginBinding(applicationContext, engine,
                engine.getDartExecutor());
    }

    public void add(FlutterPlugin plugin) {
        mPlugins.add(plugin);
        plugin.onAttachedToEngine(mBinding);
    }

    /** Detaches every plug-in, as the engine does when it is destroyed. */
    public void removeAll() {
        for (FlutterPlugin plugin : new ArrayList<>(mPlugins)) {
            plugin.onDetachedFromEngine(mBinding);
        }
        mPlugins.clear();
    }
}
