{"apps":[
{"app":{"id":"1","title":"Sea Turtles","desc":"Turtles swimming over a reef","package":"com.example.seaturtles"}},
{"app":{"id":"2","title":"Jellyfish","desc":"Glowing jellyfish in the deep","package":"com.example.jellyfish"}}
]}
