package me.hgj.jetpackmvvm.demo.app.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** App-wide state shared by every screen (got from the Application's view model provider). */
class AppViewModel : BaseViewModel()
