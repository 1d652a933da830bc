/*
 * A preference row that uses the preference_icon layout and, each time the row is bound, puts the
 * preference's own icon into that layout's ImageView with id icon.
 */
package com.norsarel.lwp;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.norsarel.lwp.fourdolphins.R;

public class IconPreferenceScreen extends Preference {

	public IconPreferenceScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Set in the constructor, so every instance uses this layout, including rows inflated from
		// preference XML. The layout must hold an ImageView with id icon, or onBindView calls
		// setImageDrawable on null and throws.
		setLayoutResource(R.layout.preference_icon);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// the icon given with setIcon(Drawable)
		((ImageView) view.findViewById(R.id.icon)).setImageDrawable(getIcon());
	}
}
