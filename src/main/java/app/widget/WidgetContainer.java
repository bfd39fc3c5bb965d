/*
 * Hosts a group of widgets placed in four corner frames over an optional background image, built
 * from the group's JSON. attachContext must run before onCreateView, which inflates the layout,
 * fills the binding and creates a widget for each slot key present in the JSON; setColor2 and
 * updateWidget need that binding afterwards. Created widgets are kept in a map by slot key, and
 * colour, start and lifecycle-owner changes are applied across that map. updateWidget rewrites one
 * slot's JSON, saves the group under its position and replaces the live widget.
 */
package app.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.StripeProgressBar;

import binding.WidgetGroupBinding;

import app.binding.ViewLookup;

import com.google.android.gms.internal.ads.Kn;
import com.google.android.gms.internal.ads.bi;

import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import loader.LoadCallback;

import observer.ContainerLifecycleObserver;

import store.WidgetGroupStore;

import widgetapi.Widget;
import widgetapi.WidgetHost;

import widgetdata.MetaWidget;
import widgetdata.WidgetGroupData;

import widgetfactory.WidgetFactory;

import widgetview.WidgetView;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetContainer implements WidgetHost {
	public final int position;
	public final WidgetGroupData widgetGroupData;
	/**
	 * Same object as widgetGroupData.json, so slot entries written by updateWidget are also seen
	 * here.
	 */
	public final JSONObject json;
	/**
	 * Live widgets keyed by slot name such as "top_left"; addWidget replaces any entry with the
	 * same key.
	 */
	public final HashMap widgets;
	public final ContainerLifecycleObserver lifecycleObserver;
	/**
	 * Set only by attachContext; each read of it in this class throws if that has not happened
	 * yet.
	 */
	public Context context;
	/**
	 * Last colour given to setColor2, null until then; updateWidget applies it to replacement
	 * widgets.
	 */
	public Integer color;
	public WidgetGroupBinding mBinding;
	public LifecycleOwner lifecycleOwner;

	/**
	 * Throws when widgetGroupData is null or has no JSON; no context or view is set up here, so
	 * attachContext and onCreateView must follow.
	 */
	public WidgetContainer(int position, WidgetGroupData widgetGroupData) {
		Intrinsics.checkNotNullParameter(widgetGroupData, "widgetGroupData");
		this.position = position;
		this.widgetGroupData = widgetGroupData;
		JSONObject groupJson = widgetGroupData.json;
		Intrinsics.checkNotNull(groupJson);
		this.json = groupJson;
		this.widgets = new HashMap<>();
		this.lifecycleObserver = new ContainerLifecycleObserver(1, this);
	}

	@Override
	public final void setColor2(int color) {
		this.color = color;

		for (Widget widget : (Collection<Widget>) this.widgets.values()) {
			widget.setColor(color);
		}

		WidgetGroupBinding binding = this.mBinding;
		if(binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
		((StripeProgressBar) ((bi) binding.progressBar).b).setColor(color);
		WidgetGroupBinding binding1 = this.mBinding;
		if(binding1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mBinding");
			throw null;
		}
		((AppCompatTextView) ((bi) binding1.progressBar).c).setTextColor(color);
	}

    /**
     * Creates a widget view for one slot, registers it under key and swaps it into the given
     * frame; when the factory yields no view it returns null and leaves the frame and map
     * untouched.
     */
    public final WidgetView addWidget(FrameLayout view, String key, MetaWidget metaWidget) {
        try {
            String msg = "addWidget: " + key + ", metaWidget: " + metaWidget;
            Intrinsics.checkNotNullParameter(msg, "message");
            Log.d("WidgetContainer", msg);

            JSONObject config = metaWidget.configs;

            // Without configs the size defaults to 100 by 100 dp; a configs object lacking width
            // or height throws JSONException, which is rethrown unchecked below.
            int width = config != null ? config.getInt("width") : 100;
            int height = config != null ? config.getInt("height") : 100;

            Context context = this.context;
            if(context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }

            WidgetView widgetView = WidgetFactory.createWidgetView(context, metaWidget);
            msg = "widgetView: " + widgetView + " width: " + width + " height: " + height;
            Intrinsics.checkNotNullParameter(msg, "message");
            Log.d("WidgetContainer", msg);

            if(widgetView != null) {
                Intrinsics.checkNotNullParameter(key, "key");
                widgetView.key = key;
                widgetView.host = this;
                // The view is built with the frame as its parent before the frame's old children
                // are cleared.
                View widgetViewBind = widgetView.createView(view);

                this.widgets.put(key, widgetView);

                view.removeAllViews();

                // convert dp sizes to pixels
                if(width > 0) {
                    Context widthContext = this.context;
                    if(widthContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // Rounds to the nearest pixel: 100 dp at density 2.625 gives 262.5 + 0.5,
                    // truncated to 263; zero or negative sizes skip scaling, so -1 and -2 keep
                    // their MATCH_PARENT and WRAP_CONTENT meanings.
                    width = (int)(((float)width) * widthContext.getResources().getDisplayMetrics().density + 0.5F);
                }
                if(height > 0) {
                    Context heightContext = this.context;
                    if(heightContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    height = (int)(((float)height) * heightContext.getResources().getDisplayMetrics().density + 0.5F);
                }
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                view.addView(widgetViewBind, params);
            }

            return widgetView;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

	/**
	 * A null owner stops and destroys every widget but leaves them in the map. The observer is
	 * removed from the previous owner, and added to the new one when it is not null.
	 */
	@Override
	public final void setLifecycleOwner(LifecycleOwner owner) {
		LifecycleOwner previous = this.lifecycleOwner;
		this.lifecycleOwner = owner;
		for (Widget widget : (Collection<Widget>) this.widgets.values()) {
			if(owner != null) {
				widget.setLifecycleOwner(owner);
				continue;
			}
			widget.stop();
			widget.destroy();
		}

		// previous was read before the field was overwritten, which is what lets the observer be
		// detached from the old owner; setting the same owner again skips removal and only adds.
		ContainerLifecycleObserver observer = this.lifecycleObserver;
		if(owner == null) {
			if(previous != null) {
				Lifecycle lifecycle = previous.getLifecycle();
				if(lifecycle != null) {
					lifecycle.removeObserver(observer);
				}
			}
		} else {
			if(previous != null && previous != owner) {
				previous.getLifecycle().removeObserver(observer);
			}
			owner.getLifecycle().addObserver(observer);
		}
	}

	@Override
	public final View onCreateView(FrameLayout parent) {
		try {
			Intrinsics.checkNotNullParameter(parent, "parent");
			Context context = this.context;
			if(context == null) {
				Intrinsics.throwUninitializedPropertyAccessException("context");
				throw null;
			}
			View view = LayoutInflater.from(context).inflate(R.layout.widget_group, parent, false);
			int missingId = R.id.bottom_left;
			FrameLayout bottomLeft = (FrameLayout) ViewLookup.findChildViewById(view, R.id.bottom_left);
			// missingId is advanced to the next ID just before each lookup, so leaving this block
			// keeps the ID that was not found; a layout without iv_bg, for example, reports iv_bg.
			missing: {
				if(bottomLeft != null) {
					missingId = R.id.bottom_right;
					FrameLayout bottomRight = (FrameLayout) ViewLookup.findChildViewById(view, R.id.bottom_right);
					if(bottomRight != null) {
						missingId = R.id.iv_bg;
						ImageView ivBg = (ImageView) ViewLookup.findChildViewById(view, R.id.iv_bg);
						if(ivBg != null) {
							missingId = R.id.progressBar;
							View progressView = ViewLookup.findChildViewById(view, R.id.progressBar);
							if(progressView != null) {
								// The stripe bar and its text are looked up inside the progressBar
								// view, so a miss there is reported by the throw just after this
								// block, using that view's resources.
								int missingChildId = R.id.stripe_bar;
								StripeProgressBar bar = (StripeProgressBar) ViewLookup.findChildViewById(progressView, R.id.stripe_bar);
								if(bar != null) {
									missingChildId = R.id.tv_progress;
									AppCompatTextView text = (AppCompatTextView) ViewLookup.findChildViewById(progressView, R.id.tv_progress);
									if(text != null) {
										LinearLayout progressLayout = (LinearLayout) progressView;
										bi progressBinding = new bi(bar, 28, text);
										RelativeLayout root = (RelativeLayout) view;
										FrameLayout topLeft = (FrameLayout) ViewLookup.findChildViewById(view, R.id.top_left);
										if(topLeft != null) {
											FrameLayout topRight = (FrameLayout) ViewLookup.findChildViewById(view, R.id.top_right);
											if(topRight != null) {
												// mBinding is assigned here, before the background
												// and slot code below, which reads it back.
												this.mBinding = new WidgetGroupBinding(bottomLeft, bottomRight, ivBg, progressBinding, root,
														topLeft, topRight);
												JSONObject json = this.json;
												if(json.has("background")) {
													String url = json.getString("background");
													Context bgContext = this.context;
													if(bgContext == null) {
														Intrinsics.throwUninitializedPropertyAccessException("context");
														throw null;
													}
													Intrinsics.checkNotNullExpressionValue(url, "url");
													String msg = "display background -> ".concat(url);
													Intrinsics.checkNotNullParameter(msg, "message");
													Log.d("WidgetGroupView", msg);
													WidgetGroupBinding binding = this.mBinding;
													if(binding == null) {
														Intrinsics.throwUninitializedPropertyAccessException("mBinding");
														throw null;
													}
													View progress = ((RelativeLayout) binding.root).findViewById(R.id.progressBar);
													Intrinsics.checkNotNullExpressionValue(progress, "mBinding.root.findViewById(R.id.progressBar)");
													WidgetGroupBinding binding1 = this.mBinding;
													if(binding1 == null) {
														Intrinsics.throwUninitializedPropertyAccessException("mBinding");
														throw null;
													}
													ImageView background = (ImageView) binding1.ivBg;
													Intrinsics.checkNotNullExpressionValue(background, "mBinding.ivBg");
													// An empty URL clears the background; a URL ending
													// in "gif" loads as an animation, and anything else
													// goes through the static image loader, in both
													// cases after the progress view is shown and handed
													// to the load callback.
													if(url.length() == 0) {
														background.setImageDrawable(null);
													} else if(url.endsWith("gif")) {
														progress.setVisibility(View.VISIBLE);
														ImageLoader.loadGif(url, background, 0, new Kn(progress, 27, bgContext), 4);
													} else {
														progress.setVisibility(View.VISIBLE);
														ImageLoader.loadImage(url, new LoadCallback(progress, background, bgContext, 14));
													}
												}

												// Slots are filled in the fixed order top_left,
												// top_right, bottom_left, bottom_right, only for
												// keys present; a key whose value is not a JSON
												// object makes addWidgetFromJson throw.
												if(json.has("top_left")) {
													this.addWidgetFromJson(topLeft, "top_left");
												}

												if(json.has("top_right")) {
													this.addWidgetFromJson(topRight, "top_right");
												}

												if(json.has("bottom_left")) {
													this.addWidgetFromJson(bottomLeft, "bottom_left");
												}

												if(json.has("bottom_right")) {
													this.addWidgetFromJson(bottomRight, "bottom_right");
												}

												Intrinsics.checkNotNullExpressionValue(root, "binding.root");
												return root;
											}
											missingId = R.id.top_right;
											break missing;
										}
										missingId = R.id.top_left;
										break missing;
									}
								}
								String message = "Missing required view with ID: "
										.concat(progressView.getResources().getResourceName(missingChildId));
								throw new NullPointerException(message);
							}
						}
					}
				}
			}
			String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
			throw new NullPointerException(message);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void attachContext(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
	}

	/**
	 * Wraps the slot's JSON object in a MetaWidget and adds it to the frame; the returned view is
	 * not used.
	 */
	public final void addWidgetFromJson(FrameLayout view, String key) throws JSONException {
        JSONObject json = this.json.getJSONObject(key);
        Intrinsics.checkNotNullExpressionValue(json, "json.getJSONObject(key)");

        this.addWidget(view, key, new MetaWidget(json));
    }

	/**
	 * Replaces the widget in one slot by rewriting its entry in the group JSON, saving the whole
	 * group under this container's position, stopping and destroying the old widget, then
	 * creating, colouring, starting and resuming the new one.
	 */
	public final void updateWidget(String key, MetaWidget data) {
		try {
			Intrinsics.checkNotNullParameter(key, "key");
			Intrinsics.checkNotNullParameter(data, "metaWidget");

			WidgetGroupData groupData = this.widgetGroupData;
			JSONObject json = groupData.json;

			if(json != null) {
				// Only id, preview and configs go into the new slot entry, replacing whatever it
				// held before.
				JSONObject jw = new JSONObject().put("id", data.id).put("preview", data.preview).put("configs", data.configs);
				Intrinsics.checkNotNullExpressionValue(jw, "JSONObject().put(\"id\", i\u2026).put(\"configs\", configs)");
				json.put(key, jw);
			}

			WidgetGroupStore.save(this.position, groupData);
			HashMap widgets = this.widgets;
			// After stop and destroy the old widget stays in the map until addWidget overwrites
			// its key; if no new view is created it remains there.
			Widget widget = (Widget) widgets.get(key);
			if(widget != null) {
				widget.stop();
			}

			Widget widget1 = (Widget) widgets.get(key);
			if(widget1 != null) {
				widget1.destroy();
			}

			FrameLayout frameLayout;
			// Unknown keys fall back to the top-left frame, while the widget is still stored under
			// the given key.
			switch (key) {
				case "bottom_right": {
					WidgetGroupBinding binding = this.mBinding;
					if(binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBinding");
						throw null;
					}
					frameLayout = (FrameLayout) binding.bottomRight;
					break;
				}
				case "top_left": {
					WidgetGroupBinding binding = this.mBinding;
					if(binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBinding");
						throw null;
					}
					frameLayout = (FrameLayout) binding.topLeft;
					break;
				}
				case "bottom_left": {
					WidgetGroupBinding binding = this.mBinding;
					if(binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBinding");
						throw null;
					}
					frameLayout = (FrameLayout) binding.bottomLeft;
					break;
				}
				case "top_right": {
					WidgetGroupBinding binding = this.mBinding;
					if(binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBinding");
						throw null;
					}
					frameLayout = (FrameLayout) binding.topRight;
					break;
				}
				default: {
					WidgetGroupBinding binding = this.mBinding;
					if(binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("mBinding");
						throw null;
					}
					frameLayout = (FrameLayout) binding.topLeft;
					break;
				}
			}
			Intrinsics.checkNotNullExpressionValue(frameLayout, "when (key) {\n           \u2026ing.topLeft\n            }");
			Widget result = this.addWidget(frameLayout, key, data);
			// A null result means the factory made no view, so colour, start and lifecycle steps
			// are skipped.
			if(result == null) {
				return;
			}

			Integer color = this.color;
			if(color != null) {
				result.setColor(color.intValue());
			}

			// Replacement widgets are started with Step.SECOND, whereas start() passes Step.FIRST;
			// the owner is attached after start and before resume.
			result.start(Step.SECOND);
			LifecycleOwner lifecycleOwner = this.lifecycleOwner;
			if(lifecycleOwner != null) {
				result.setLifecycleOwner(lifecycleOwner);
			}

			result.resume();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void start() {
		for (Widget widget : (Collection<Widget>) this.widgets.values()) {
			widget.start(Step.FIRST);
		}
	}

	// rethrows checked exceptions (such as JSONException) without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the original throwable leave unchanged; callers write throw
		// sneakyThrow(...) so the compiler sees that path end.
		throw (T) thrown;
	}
}
