/*
 * Shows a welcome screen whose single button opens LoginActivity and finishes this activity, so
 * Back does not return here.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jalvotec.systemtrailwinghome.R;

public class NewShowActivity extends BaseActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_show);
		initview();
	}

	public void initview() {
			findViewById(R.id.btn_new_enter).setOnClickListener(v -> {
				startActivity(new Intent(NewShowActivity.this, LoginActivity.class));
				finish();
			});
	}

}
