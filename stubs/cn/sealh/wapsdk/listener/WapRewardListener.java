// Stand-in for the news SDK's reward listener (see README); the app's calls implement nothing of it.
package cn.sealh.wapsdk.listener;

public interface WapRewardListener {
}
