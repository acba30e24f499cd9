local sponsorpay = require "plugin.sponsorpay"

local function show(event)
    for key, value in pairs(event.mbe or event.vcsTransaction or event.error or {}) do
        print(event.name, event.success, key, value)
    end
end

sponsorpay.setSDKErrorListener(show)
print("version", sponsorpay.getPluginVersion())
sponsorpay.start("1234", "player-1", "secret-token")
sponsorpay.launchOfferWall("gold")

local function onOffers(event)
    show(event)
    if event.success and event.mbe.hasOffers then
        print("engagement started", sponsorpay.startMBEEngagement())
    end
end

print("requested", sponsorpay.requestMBEOffers(onOffers, "gold", show))
