#!/usr/bin/env bash
# Rebuilds src/main/assets/{it,it.zip,imgs/p*.jpg,sounds/00*.mp3} from data/it.sql.
# Needs: sqlite3, openssl (3.x: des-ecb lives in the legacy provider), zip,
# ImageMagick (apt-get install imagemagick), espeak-ng and lame (apt-get install espeak-ng lame).
# Encryption matches DesCipher.desCrypt: Cipher "DES" = DES/ECB/PKCS5Padding,
# key = first 8 bytes of the key string, no salt, no IV.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
assets="$here/../src/main/assets"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
mkdir -p "$assets/imgs" "$assets/sounds"

des() { # des KEY8 IN OUT
  openssl enc -des-ecb -provider legacy -provider default -nosalt \
    -K "$(printf %s "$1" | od -An -tx1 | tr -d ' \n')" -in "$2" -out "$3"
}

# 1. database, encrypted with "YOUR_DES_KEY" (DatabaseHelper)
sqlite3 "$tmp/it" < "$here/it.sql"
des "YOUR_DES" "$tmp/it" "$assets/it"

# 2. restore archive: zip with one entry "it", encrypted with "<decryption-key>" (ViewUtils.decryptFile)
(cd "$tmp" && zip -q -X -9 it.zip it)
des "<decrypt" "$tmp/it.zip" "$assets/it.zip"

# 3. lesson pictures, one solid colour each
IM=$(command -v convert-im6 || command -v magick || echo convert)
i=1
for c in '#3b7dd8' '#d8763b' '#3bad5c'; do
  "$IM" -size 160x90 "xc:$c" -strip -quality 80 "$assets/imgs/p$i.jpg"; i=$((i+1))
done

# 4. lesson 1 sounds: the Italian text of each id, spoken, 22 kHz mono 24 kbit/s
sqlite3 -separator $'\t' "$tmp/it" "select id, lan2 from sentence where lesson=1 order by id" |
while IFS=$'\t' read -r id text; do
  espeak-ng -v it -s 190 -w "$tmp/s.wav" "$text"
  lame --quiet -m m -b 24 "$tmp/s.wav" "$assets/sounds/$(printf %04d "$id").mp3"
done
