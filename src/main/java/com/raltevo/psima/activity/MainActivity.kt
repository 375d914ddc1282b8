/*
 * Opens on the home fragment, which fills android.R.id.content; it is added only on a fresh start,
 * since a restored state already brings it back.
 */
package com.raltevo.psima.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.raltevo.psima.fragment.HomeFrament

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFrament()).commit()
    }
}
