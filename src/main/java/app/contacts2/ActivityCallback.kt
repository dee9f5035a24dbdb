package app.contacts2

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's screens: an AppCompatActivity whose toolbar the fragments' ToolbarHelper drives. */
open class ActivityCallback : AppCompatActivity()
