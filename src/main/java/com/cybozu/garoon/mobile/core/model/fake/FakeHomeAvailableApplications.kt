/*
 * Supplies a fixed list of home screen entries that covers each HomeAvailableApplication variant
 * used here. A new list is built on each call, so callers may keep or compare results without
 * sharing state.
 */
package com.cybozu.garoon.mobile.core.model.fake

import com.cybozu.garoon.mobile.core.model.application.AvailableApplication
import com.cybozu.garoon.mobile.core.model.home.HomeApplication
import com.cybozu.garoon.mobile.core.model.home.HomeAvailableApplication

/**
 * The list has eleven entries in a fixed order. Nine are HasName entries: six wrap MobileView with
 * an empty second argument, and the others are Bulletin, ScheduleConfirm and PCView("").
 * ScheduleNative and EditApplications come last. The second label is longer than the rest.
 */
fun getFakeHomeAvailableApplications(): List<HomeAvailableApplication> = listOf(
    HomeAvailableApplication.HasName("スケジュール", HomeApplication.MobileView(AvailableApplication.Code.Schedule, "")),
    HomeAvailableApplication.HasName("メールを長い名前に変更", HomeApplication.MobileView(AvailableApplication.Code.Mail, "")),
    HomeAvailableApplication.HasName("メッセージ", HomeApplication.MobileView(AvailableApplication.Code.Message, "")),
    HomeAvailableApplication.HasName("スペース", HomeApplication.MobileView(AvailableApplication.Code.Space, "")),
    HomeAvailableApplication.HasName("掲示板", HomeApplication.Bulletin),
    HomeAvailableApplication.HasName("空き時間の確認", HomeApplication.ScheduleConfirm),
    HomeAvailableApplication.HasName("ワークフロー", HomeApplication.MobileView(AvailableApplication.Code.Workflow, "")),
    HomeAvailableApplication.HasName("マルチレポート", HomeApplication.MobileView(AvailableApplication.Code.Report, "")),
    HomeAvailableApplication.HasName("PC表示", HomeApplication.PCView("")),
    HomeAvailableApplication.ScheduleNative(HomeApplication.ScheduleNative),
    HomeAvailableApplication.EditApplications
)
