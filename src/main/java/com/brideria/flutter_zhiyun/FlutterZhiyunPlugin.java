/*
 * Bridges calls on the Flutter method channel named "flutter_zhiyun" to the SHWAnalytics library.
 * Attaching to an engine stores the application context in a static field, and init later passes
 * that field to SHWAnalytics.init. Each event call (comeIn, leave, praise, forward, comment) has
 * its arguments copied by getProperties into one reused string map. That map is then recorded
 * under the method's name. Any other method name is answered with notImplemented.
 */
package com.brideria.flutter_zhiyun;

import android.app.Application;
import android.util.Log;

import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

import androidx.collection.ArrayMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterZhiyunPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Static so that the handler instance created on attach, which is not the attached instance
   * itself, can see the context stored there.
   */
  public static Application application;

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_zhiyun");
    channel.setMethodCallHandler(new FlutterZhiyunPlugin());
  }

  /**
   * Reads the static application, so it relies on onAttachedToEngine having already run; the
   * config also turns on log printing.
   */
  public void init() {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics init!");
    SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder()
      .logServer("dot.wts.xinwen.cn")
      .printLog(true)
      .build();
    SHWAnalytics.init(application, config);
  }

  public void comeIn(ArrayMap<String, String> eventProperties) {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics.recordEvent comeIn!");
    // The map passed here is the shared one, which the next call clears and refills.
    SHWAnalytics.recordEvent("comeIn",eventProperties,true);
  }

  public void leave(ArrayMap<String, String> eventProperties) {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics.recordEvent leave!");
    SHWAnalytics.recordEvent("leave",eventProperties,true);
  }

  public void praise(ArrayMap<String, String> eventProperties) {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics.recordEvent praise!");
    SHWAnalytics.recordEvent("praise",eventProperties,true);
  }

  public void forward(ArrayMap<String, String> eventProperties) {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics.recordEvent forward!");
    SHWAnalytics.recordEvent("forward",eventProperties,true);
  }

  public void comment(ArrayMap<String, String> eventProperties) {
    Log.d("FlutterZhiyunPlugin", "SHWAnalytics.recordEvent comment!");
    SHWAnalytics.recordEvent("comment",eventProperties,true);
  }
  /**
   * One map shared by all calls on this handler. getProperties clears and refills it, so keys from
   * a previous event never carry over into the next.
   */
  ArrayMap<String, String> properties = new ArrayMap<>();
  /**
   * Every listed argument must be present, since toString is called on each one and a missing
   * argument throws a NullPointerException. A comment call yields ten keys; the other events yield
   * eight.
   */
  ArrayMap<String, String> getProperties(MethodCall call){
    properties.clear();
    properties.put("userId",call.argument("userId").toString());
    properties.put("sex",call.argument("sex").toString());
    properties.put("profession",call.argument("profession").toString());
    properties.put("age",call.argument("age").toString());
    properties.put("ip",call.argument("ip").toString());
    properties.put("targetId",call.argument("targetId").toString());
    properties.put("url",call.argument("url").toString());
    properties.put("siteId",call.argument("siteId").toString());
    // Comment events carry the commented target and the comment text as well
    if(call.method.equals("comment")){
      properties.put("targetUrl",call.argument("targetUrl").toString());
      properties.put("comment",call.argument("comment").toString());
    }
    return properties;
  }

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // Registers a new instance as the handler instead of this one; the static application field is
    // how the two instances share state.
    final MethodChannel channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "flutter_zhiyun");
    channel.setMethodCallHandler(new FlutterZhiyunPlugin());
    Log.d("FlutterZhiyunPlugin", "onAttachedToEngine!");
    application = (Application) flutterPluginBinding.getApplicationContext();
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // "init" carries no event arguments, so it answers before getProperties would read them.
    if(call.method.equals("init")){
      init();
      result.success(null);
      return;
    }
    // getProperties returns the same map object, so this assignment keeps properties pointing at
    // the shared map.
    properties = getProperties(call);
    Log.d("FlutterZhiyunPlugin", "onMethodCall method="+call.method+", properties="+properties.toString());

    if(call.method.equals("comeIn")){
      comeIn(properties);
      result.success(null);
    } else if(call.method.equals("leave")){
      leave(properties);
      result.success(null);
    } else if(call.method.equals("praise")){
      praise(properties);
      result.success(null);
    } else if(call.method.equals("forward")){
      forward(properties);
      result.success(null);
    } else if(call.method.equals("comment")){
      comment(properties);
      result.success(null);
    } else {
      // A name other than "init" and the five events reaches this branch only after getProperties
      // has run, so it must also carry the full argument set or it throws first.
      result.notImplemented();
    }

  }
}
